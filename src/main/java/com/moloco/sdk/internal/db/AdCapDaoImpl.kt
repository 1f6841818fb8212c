/*
 * Keeps ad-cap impressions in SQLite, one row per placement, with a count and an opening time for
 * a daily and an hourly window. insertImpression reads the row through read, restarts each window
 * that passed reports as over, and writes the row back, all inside one transaction. getRecord
 * reads through the same helper.
 */
package com.moloco.sdk.internal.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

private const val TABLE = "ad_cap"
private const val PLACEMENT_ID = "placement_id"
private const val DAILY_COUNT = "daily_count"
private const val DAILY_TIMESTAMP = "daily_timestamp"
private const val HOURLY_COUNT = "hourly_count"
private const val HOURLY_TIMESTAMP = "hourly_timestamp"

/**
 * [AdCapDao] over SQLite: one row per placement holding its daily and hourly windows.
 */
internal class AdCapDaoImpl(context: Context) :
    SQLiteOpenHelper(context, "ad_cap.db", null, 1), AdCapDao {

    /**
     * placement_id is the primary key, which the replace in insertImpression relies on; a NULL
     * timestamp means that window is not open.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE ($PLACEMENT_ID TEXT PRIMARY KEY NOT NULL, " +
                "$DAILY_COUNT INTEGER NOT NULL, $DAILY_TIMESTAMP INTEGER, " +
                "$HOURLY_COUNT INTEGER NOT NULL, $HOURLY_TIMESTAMP INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override suspend fun insertImpression(placementId: String, impressionTimestamp: Long) {
        val db = writableDatabase
        // beginTransaction takes an exclusive lock, so two inserts for one placement cannot both
        // read the same old counts.
        db.beginTransaction()
        try {
            // A placement with no row starts from counts of 0 and no windows, so its first
            // impression opens both windows with a count of 1.
            val old = read(db, placementId) ?: AdCapRecord(placementId)
            // A window opens with this impression where none is open or the open one has passed.
            val newDaily = passed(old.dailyTimestamp, impressionTimestamp, 86400000L)
            // With an hourly window opened at t, an impression at t+30 min gives 3600000-1800000 >
            // 0, so the count grows; one at t+60 min gives 0, so the window restarts at 1.
            val newHourly = passed(old.hourlyTimestamp, impressionTimestamp, 3600000L)
            val values = ContentValues().apply {
                put(PLACEMENT_ID, placementId)
                put(DAILY_COUNT, if (newDaily) 1 else old.dailyCount + 1)
                put(DAILY_TIMESTAMP, if (newDaily) impressionTimestamp else old.dailyTimestamp)
                put(HOURLY_COUNT, if (newHourly) 1 else old.hourlyCount + 1)
                put(HOURLY_TIMESTAMP, if (newHourly) impressionTimestamp else old.hourlyTimestamp)
            }
            // CONFLICT_REPLACE swaps out the placement's old row, so this insert also serves as
            // the update.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            db.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful, for example after a throw, this rolls the write
            // back.
            db.endTransaction()
        }
    }

    override suspend fun getRecord(placementId: String): AdCapRecord? = read(readableDatabase, placementId)

    private fun read(db: SQLiteDatabase, placementId: String): AdCapRecord? =
        db.query(TABLE, null, "$PLACEMENT_ID = ?", arrayOf(placementId), null, null, null).use { c ->
            if (!c.moveToFirst()) return null
            // Checks isNull first so that a NULL column becomes null rather than a number.
            fun long(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getLong(it) }
            AdCapRecord(
                placementId = placementId,
                dailyCount = c.getInt(c.getColumnIndexOrThrow(DAILY_COUNT)),
                dailyTimestamp = long(DAILY_TIMESTAMP),
                hourlyCount = c.getInt(c.getColumnIndexOrThrow(HOURLY_COUNT)),
                hourlyTimestamp = long(HOURLY_TIMESTAMP)
            )
        }

    /** The rule of AdCapTrackerImpl.fetchCapRecord: no window, a future one, or [window] ms gone by. */
    private fun passed(timestamp: Long?, now: Long, window: Long) =
        timestamp == null || timestamp > now || window - (now - timestamp) <= 0
}
