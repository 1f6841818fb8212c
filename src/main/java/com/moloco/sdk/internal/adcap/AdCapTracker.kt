package com.moloco.sdk.internal.adcap

/**
 * Tracks impressions of one placement and tells how many more ads its caps allow.
 */
internal interface AdCapTracker {
    /** Records one impression now. */
    suspend fun recordImpression()

    /** The number of ads still allowed, or `null` when no cap is configured. */
    suspend fun getRemainingCount(): Int?
}
