/*
 * Checks UserAdDataCenter's click log: only the newest twelve clicks stay, each timed from
 * onFirstFrameStarted, and tagging the last click with extra info makes it the only valid one.
 */
package com.kwai.network.feature.reward.model

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserAdDataCenterTest {
    @Test
    fun clicksKeepTheirTimeAtMostTwelveAndNamedOnesAreValid() {
        UserAdDataCenter.onFirstFrameStarted(emptyMap())
        // The pause sets the lower bound that the newest click's time is checked against.
        Thread.sleep(50)
        val first = ClickInfo()
        UserAdDataCenter.recordClick(first)
        // Thirteen clicks are recorded in all, so the first is the one evicted.
        repeat(12) { UserAdDataCenter.recordClick(ClickInfo()) }
        val clicks = UserAdDataCenter.getClickInfos()
        assertEquals(12, clicks.size)
        assertFalse(first in clicks)
        assertTrue(clicks.last().clickTime in 50L..5000L)

        UserAdDataCenter.updateLastClickInfo(mapOf("element" to "install"))
        val valid = UserAdDataCenter.getValidClickInfos()
        assertEquals(listOf(clicks.last()), valid)
        assertEquals("{\"element\":\"install\"}", valid[0].extInfo)
    }
}
