package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.KwaiAdSDK
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomLoggerImplTest {
    private val sent = DefaultLogReporter.instance.pending
    private lateinit var logger: CustomLogger

    @Before
    fun setUp() {
        KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication())
        // Sends go to a closed port on this machine, so every report stays pending.
        NetIdcManager.currentUsingHostMap["api"] = "localhost:" + ServerSocket(0).use { it.localPort }
        logger = ServiceManager.get(CustomLogger::class.java)
        ApmReporter.localCache.clear()
        ErrorReportCache.pendingReports.clear()
        sent.clear()
    }

    @Test
    fun apmItemsAreCachedAndUploadedAtTheTenth() {
        repeat(9) { logger.logCustomSdkAdEvent("ad_client_apm_log", "{\"i\":$it}") }
        assertEquals(9, ApmReporter.localCache.size)
        assertTrue(sent.isEmpty())
        logger.logCustomSdkAdEvent("ad_client_apm_log", "{\"i\":9}")
        assertTrue(ApmReporter.localCache.isEmpty())
        assertEquals(ReportEndpoints.apmReportUrl, sent.single().url)
        assertEquals(10, sent.single().items.length())
    }

    @Test
    fun apmCacheIsClearedAtAThousand() {
        repeat(1000) { ApmReporter.localCache.add(ReportItem("ad_client_apm_log", "old")) }
        logger.logCustomSdkAdEvent("ad_client_apm_log", "new")
        assertEquals("new", sent.single().items.getJSONObject(0).getString("detail"))
        assertEquals(1, sent.single().items.length())
    }

    @Test
    fun errorReportsGoOutAndPendingOnesAreDroppedAtAHundred() {
        repeat(100) { logger.logCustomSdkAdEvent("ad_client_error_log", "e$it") }
        assertEquals(100, ErrorReportCache.pendingReports.size)
        val first = sent.first() as ErrorReportRequest
        assertEquals(ReportEndpoints.errorReportUrl, first.url)
        assertEquals("e0", first.items.getJSONObject(0).getString("detail"))
        logger.logCustomSdkAdEvent("ad_client_error_log", "e100")
        assertEquals(listOf(sent.last()), ErrorReportCache.pendingReports)
    }

    @Test
    fun emptyTypeOrDataAndOtherEventsAreDropped() {
        logger.logCustomSdkAdEvent(null, "x")
        logger.logCustomSdkAdEvent("ad_client_error_log", "")
        logger.logCustomSdkAdEvent("ad_client_apm_log", null)
        logger.logCustomSdkAdEvent("other_log", "x")
        assertTrue(ApmReporter.localCache.isEmpty() && ErrorReportCache.pendingReports.isEmpty() && sent.isEmpty())
    }
}
