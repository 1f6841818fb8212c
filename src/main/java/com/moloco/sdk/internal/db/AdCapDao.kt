package com.moloco.sdk.internal.db

/**
 * Data Access Object for the ad capping database.
 */
internal interface AdCapDao {
    /** Counts one impression, made at [impressionTimestamp], in the placement's daily and hourly windows. */
    suspend fun insertImpression(placementId: String, impressionTimestamp: Long)

    /** The stored record of the placement, or `null` when it has none. */
    suspend fun getRecord(placementId: String): AdCapRecord?
}
