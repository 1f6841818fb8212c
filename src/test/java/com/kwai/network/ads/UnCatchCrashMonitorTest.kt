/*
 * Tests the crash record kept in shared preferences. A stored crash message and its time are
 * handed to a callback once per process. logCrashEnd either counts the pending crashes down or
 * clears the record. setUp resets the monitor's static initialized flag and crash count, so each
 * test behaves like a fresh process.
 */
package com.kwai.network.ads

import com.kwai.network.sdk.KwaiAdSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnCatchCrashMonitorTest {
    private val key = "init_crash"

    @Before
    fun setUp() {
        KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication())
        UnCatchCrashMonitor.initialized = false
        UnCatchCrashMonitor.crashCount = 0
    }

    private fun storeCrash() {
        SpStorage.putString("alliance_sp_config", key, "boom")
        // The time is stored under the key prefixed with time_, beside the message stored under
        // the key itself.
        SpStorage.putLong("alliance_sp_config", "time_$key", 42L)
    }

    @Test
    fun storedCrashIsHandedOncePerProcessAndClearedFirst() {
        storeCrash()
        val handed = mutableListOf<Pair<Long, String>>()
        UnCatchCrashMonitor.initAndReportCacheData(key) {
            // The record is already gone inside the callback, so it is cleared before the data is
            // handed over.
            assertNull(UnCatchCrashMonitor.readCrashData(key))
            handed += it
        }
        storeCrash()
        // The second call within the same process hands nothing, even though a new crash was
        // stored, because the monitor is already initialized.
        UnCatchCrashMonitor.initAndReportCacheData(key) { handed += it }
        assertEquals(listOf(42L to "boom"), handed)
    }

    @Test
    fun logCrashEndCountsDownWhilePendingAndClearsOtherwise() {
        UnCatchCrashMonitor.initAndReportCacheData(key) {}
        storeCrash()
        UnCatchCrashMonitor.crashCount = 2
        // With a count of 2, this only decrements to 1 and keeps the record; a count of 0 clears
        // it.
        UnCatchCrashMonitor.logCrashEnd(key)
        assertEquals(1, UnCatchCrashMonitor.crashCount)
        assertNotNull(UnCatchCrashMonitor.readCrashData(key))
        UnCatchCrashMonitor.crashCount = 0
        UnCatchCrashMonitor.logCrashEnd(key)
        assertNull(UnCatchCrashMonitor.readCrashData(key))
    }
}
