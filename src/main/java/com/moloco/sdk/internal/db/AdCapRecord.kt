package com.moloco.sdk.internal.db

/**
 * The impressions of one placement: the count and opening time of its daily and hourly windows.
 * A placement without impressions has counts of 0 and no open window.
 */
internal data class AdCapRecord(
    val placementId: String,
    val dailyCount: Int = 0,
    val dailyTimestamp: Long? = null,
    val hourlyCount: Int = 0,
    val hourlyTimestamp: Long? = null
)
