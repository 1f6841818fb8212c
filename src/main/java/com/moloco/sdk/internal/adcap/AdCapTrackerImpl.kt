package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.internal.db.AdCapRecord
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.currentTimeMillis
import kotlin.math.min
import kotlinx.coroutines.withContext

/**
 * AdCapTrackerImpl Class
 *
 * It is responsible for tracking impressions and manage ad capping for a specific placement.
 *
 * @property placementId The unique ID of the placement.
 * @property dailyLimit The maximum number of ad displays allowed per day for this asset.
 * @property hourlyLimit The maximum number of ad displays allowed per hour for this asset.
 * @property adCapDao Data Access Object for interacting with the ad capping database.
 */
internal class AdCapTrackerImpl(
    private val placementId: String,
    private val dailyLimit: Int?,
    private val hourlyLimit: Int?,
    private val adCapDao: AdCapDao
) : AdCapTracker {

    /**
     * Inserts an impression into the database by placementId with the current time.
     * This method runs in the coroutine context of [scope].
     */
    override suspend fun recordImpression() {
        // The insert runs on the scope's context, not the caller's.
        withContext(scope().coroutineContext) {
            adCapDao.insertImpression(
                placementId = placementId,
                impressionTimestamp = currentTimeMillis()
            )
        }
    }

    /**
     * Fetches the stored record of ad impressions for the given placement ID.
     * If no record exists, returns a default AdCapRecord with the given placement ID.
     * Daily and hourly counts whose time window has passed are reset.
     *
     * @return An AdCapRecord containing the placement ID, daily count, daily timestamp, hourly count, and hourly timestamp.
     */
    private suspend fun fetchCapRecord(): AdCapRecord {
        // No record means no impressions yet, so the default counts apply.
        val adCapFromDb = adCapDao.getRecord(placementId) ?: return AdCapRecord(placementId = placementId)

        var dailyCount = adCapFromDb.dailyCount
        var dailyTimestamp = adCapFromDb.dailyTimestamp
        val now = currentTimeMillis()

        // The daily window resets when the timestamp is in the future (the clock moved back) or 24
        // h have passed. For example, stored at 0 and now at 86,400,000 gives 0 ≤ 0, so the window
        // resets; exactly 24 h counts as expired.
        if (dailyTimestamp != null && (dailyTimestamp > now || 86400000L - (now - dailyTimestamp) <= 0)) {
            dailyCount = 0
            dailyTimestamp = null
        }

        var hourlyCount = adCapFromDb.hourlyCount
        var hourlyTimestamp = adCapFromDb.hourlyTimestamp
        // This is the same rule with a one-hour window of 3,600,000 ms.
        if (hourlyTimestamp != null && (hourlyTimestamp > now || 3600000L - (now - hourlyTimestamp) <= 0)) {
            hourlyCount = 0
            hourlyTimestamp = null
        }
        return AdCapRecord(
            placementId = placementId,
            dailyCount = dailyCount,
            dailyTimestamp = dailyTimestamp,
            hourlyCount = hourlyCount,
            hourlyTimestamp = hourlyTimestamp
        )
    }

    /**
     * Calculates the remaining ad count based on the configured daily and hourly limits.
     * If no limits are configured, returns null to indicate unlimited ad count.
     *
     * The function fetches the current impression record from the database, adjusts the daily
     * and hourly counts based on the stored timestamps, and computes the
     * remaining ad count according to the provided daily and hourly limits.
     *
     * @return The remaining number of ads that can be shown.
     *         Returns `null` if no daily or hourly limit is set (unlimited ad count).
     *         Otherwise, returns a non-negative integer representing the number of allowed ad impressions.
     */
    override suspend fun getRemainingCount(): Int? {
        val adCapFromDb = fetchCapRecord()
        // A missing limit counts as 0 here, but that value is never returned. Clamping keeps an
        // overshoot non-negative: a limit of 10 with 12 shown gives 0, not -2.
        val dailyCapLeft = ((dailyLimit ?: 0) - adCapFromDb.dailyCount).coerceAtLeast(0)
        val hourlyCapLeft = ((hourlyLimit ?: 0) - adCapFromDb.hourlyCount).coerceAtLeast(0)

        return when {
            // The tighter cap wins. For example, 5 left today and 2 left this hour gives 2.
            hourlyLimit != null && dailyLimit != null -> min(dailyCapLeft, hourlyCapLeft) // Both caps are configured
            dailyLimit != null -> dailyCapLeft   // Only daily cap is configured
            hourlyLimit != null -> hourlyCapLeft  // Only hourly cap is configured
            else -> null // No caps are configured (unlimited)
        }
    }
}
