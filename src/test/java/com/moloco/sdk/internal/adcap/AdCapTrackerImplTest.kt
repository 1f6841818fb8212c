/*
 * Tests AdCapTrackerImpl over a real AdCapDaoImpl: remaining impressions under an optional daily
 * and an optional hourly cap, counted from stored timestamps. Trackers for the same placement
 * share the dao's impressions.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDaoImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCapTrackerImplTest {
    private val dao = AdCapDaoImpl(RuntimeEnvironment.getApplication())
    /**
     * One hour in milliseconds, used to place impressions inside or outside the windows.
     */
    private val hour = 3600000L

    private fun tracker(daily: Int?, hourly: Int?) = AdCapTrackerImpl("p", daily, hourly, dao)

    @After
    fun close() = dao.close()

    @Test
    fun countGoesDownAndStaysAtZero() = runBlocking {
        val tracker = tracker(3, null)
        val seen = mutableListOf(tracker.getRemainingCount())
        repeat(4) { tracker.recordImpression(); seen += tracker.getRemainingCount() }
        // Starts at the cap, drops by one per impression, and never goes below zero.
        assertEquals(listOf(3, 2, 1, 0, 0), seen)
    }

    @Test
    fun tighterCapWins() = runBlocking {
        val tracker = tracker(3, 2)
        // Two impressions two hours ago: the hourly window has passed, the daily one has not.
        repeat(2) { dao.insertImpression("p", System.currentTimeMillis() - 2 * hour) }
        // Daily leaves 1 and hourly leaves 2, so the smaller value, 1, is returned.
        assertEquals(1, tracker.getRemainingCount())
        tracker(5, 2).recordImpression()
        // Daily 5 minus 3 impressions leaves 2, and hourly 2 minus the new one leaves 1.
        assertEquals(1, tracker(5, 2).getRemainingCount())
    }

    @Test
    fun noLimitsGivesNull() = runBlocking {
        tracker(null, null).recordImpression()
        assertNull(tracker(null, null).getRemainingCount())
        // Impressions recorded without caps still count: hourly 3 minus 1 leaves 2.
        assertEquals(2, tracker(null, 3).getRemainingCount())
    }

    @Test
    fun passedWindowCountsFromZero() = runBlocking {
        val tracker = tracker(3, 2)
        repeat(3) { dao.insertImpression("p", System.currentTimeMillis() - 25 * hour) }
        // All three impressions are 25 hours old, past both windows, so both caps count from zero
        // and the hourly 2 is the tighter.
        assertEquals(2, tracker.getRemainingCount())
        tracker.recordImpression()
        assertEquals(1, tracker.getRemainingCount())
        // A window stamped in the future (the clock moved back) is reset as well.
        dao.insertImpression("q", System.currentTimeMillis() + hour)
        assertEquals(3, AdCapTrackerImpl("q", 3, null, dao).getRemainingCount())
    }
}
