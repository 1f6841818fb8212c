/*
 * Checks how the logger service routes custom SDK events. apm items are buffered in
 * ApmReporter.localCache and uploaded ten per batch. Error items are sent one per request and
 * tracked in ErrorReportCache.pendingReports. Anything else, or empty input, is dropped. setUp
 * clears both static caches after init, and received waits until the server holds a given number
 * of report requests and parses each body as a JSON array.
 */
package com.kwai.network.ads

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.standin.StandInAdServer
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomLoggerImplTest {
    private val server = StandInAdServer().start()
    private lateinit var logger: CustomLogger

    @Before
    fun setUp() {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        // The SDK started against the stand-in: its stored current API host.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
            .putString("net_idc_key_current_using", JSONObject().put("api", server.host()).toString()).apply()
        KwaiAdSDK.init(app, SdkConfig.Builder().appId("app-1").token("secret").build())
        logger = ServiceManager.get(CustomLogger::class.java)
        // Both caches are static, so without clearing them, items left by init or earlier tests
        // would shift every count asserted below.
        ApmReporter.localCache.clear()
        ErrorReportCache.pendingReports.clear()
    }

    @After
    fun tearDown() = server.stop()

    /** The items of each request the server got, as text. */
    private fun received(count: Int) =
        server.await(StandInAdServer.REPORT_PATH, count, 10_000).map { it.path to JSONArray(it.text()) }

    @Test
    fun apmItemsAreCachedAndUploadedAtTheTenth() {
        // Nine items stay cached; the tenth triggers one upload of all ten and empties the cache.
        repeat(9) { logger.logCustomSdkAdEvent("ad_client_apm_log", "{\"i\":$it}") }
        assertEquals(9, ApmReporter.localCache.size)
        logger.logCustomSdkAdEvent("ad_client_apm_log", "{\"i\":9}")
        assertTrue(ApmReporter.localCache.isEmpty())
        val (path, items) = received(1).single()
        assertTrue(path.endsWith("/apm"))
        assertEquals(10, items.length())
    }

    @Test
    fun apmCacheIsClearedAtAThousand() {
        // Starting from 1000 cached items, the next event clears the old ones, so the upload
        // carries only the new item instead of 1001.
        repeat(1000) { ApmReporter.localCache.add(ReportItem("ad_client_apm_log", "old")) }
        logger.logCustomSdkAdEvent("ad_client_apm_log", "new")
        val items = received(1).single().second
        assertEquals(1, items.length())
        assertEquals("new", items.getJSONObject(0).getString("detail"))
    }

    @Test
    fun errorReportsGoOutAndPendingOnesAreDroppedAtAHundred() {
        // The server's answers are handed on on the main thread, which this test does not run: all stay pending.
        repeat(100) { logger.logCustomSdkAdEvent("ad_client_error_log", "e$it") }
        assertEquals(100, ErrorReportCache.pendingReports.size)
        logger.logCustomSdkAdEvent("ad_client_error_log", "e100")
        // At the 101st report the 100 pending ones are dropped, which leaves only e100.
        assertEquals("e100", ErrorReportCache.pendingReports.single().items.getJSONObject(0).getString("detail"))
        val got = received(101)
        assertTrue(got.all { it.first.endsWith("/error") })
        // All 101 reports, e0 through e100, still reached the server, so dropping pending entries
        // affects only local tracking.
        assertEquals((0..100).map { "e$it" }.toSet(), got.map { it.second.getJSONObject(0).getString("detail") }.toSet())
    }

    @Test
    fun emptyTypeOrDataAndOtherEventsAreDropped() {
        // A null type, empty data for an error event, null data for an apm event, and an unknown
        // type are each ignored without touching either cache.
        logger.logCustomSdkAdEvent(null, "x")
        logger.logCustomSdkAdEvent("ad_client_error_log", "")
        logger.logCustomSdkAdEvent("ad_client_apm_log", null)
        logger.logCustomSdkAdEvent("other_log", "x")
        assertTrue(ApmReporter.localCache.isEmpty() && ErrorReportCache.pendingReports.isEmpty())
        logger.logCustomSdkAdEvent("ad_client_error_log", "last")
        // single shows that none of the four ignored calls sent anything before this one.
        assertEquals("last", received(1).single().second.getJSONObject(0).getString("detail"))
    }
}
