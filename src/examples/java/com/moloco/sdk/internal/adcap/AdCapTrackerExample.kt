/*
 * Records three impressions through AdCapTrackerImpl for placement-1, with a daily limit of 3 and
 * an hourly limit of 2, over an AdCapDaoImpl on Robolectric's application. The remaining count and
 * the stored DAO record are printed before the first impression and after each one. A second
 * tracker on the same placement, with both limits null, then reads the same stored record.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDaoImpl
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Records impressions through [AdCapTrackerImpl] over the SQLite DAO and prints what is left. */
@RunWith(RobolectricTestRunner::class)
class AdCapTrackerExample {
    @Test
    fun run() = runBlocking {
        val dao = AdCapDaoImpl(RuntimeEnvironment.getApplication())
        val tracker = AdCapTrackerImpl("placement-1", dailyLimit = 3, hourlyLimit = 2, adCapDao = dao)
        println("daily limit 3, hourly limit 2: remaining ${tracker.getRemainingCount()}")
        for (i in 1..3) {
            tracker.recordImpression()
            println("after impression $i: remaining ${tracker.getRemainingCount()}, stored ${dao.getRecord("placement-1")}")
        }
        println("no limits: remaining ${AdCapTrackerImpl("placement-1", null, null, dao).getRemainingCount()}")
        dao.close()
    }
}
