/*
 * Tests KwaiAdSDK startup and networking against a local HTTPS server: the init outcome, the crash
 * report from the last run, the switch refresh that saves config and switch items, report
 * delivery, host choice in NetIdcManager, URL signing and encrypted requests. startSdk stores the
 * server's host as the current API host before init. Much of this state is static and lives for
 * the whole process, so tearDown sends any late traffic to the stopped server and clears the
 * switch cache and the NetIdc flag.
 */
package com.kwai.network.sdk

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.ads.AllianceSwitchConfigManager
import com.kwai.network.ads.CommonUtils
import com.kwai.network.ads.CustomLogger
import com.kwai.network.ads.ErrorReportCache
import com.kwai.network.ads.HostSwitchReporter
import com.kwai.network.ads.JsonResponseHandler
import com.kwai.network.ads.NetIdcConfig
import com.kwai.network.ads.NetIdcManager
import com.kwai.network.ads.NetworkClient
import com.kwai.network.ads.PreloadSwitch
import com.kwai.network.ads.RequestServiceHelper
import com.kwai.network.ads.SecurityRequestManager
import com.kwai.network.ads.SecurityRequestTool
import com.kwai.network.ads.SignableRequest
import com.kwai.network.ads.SpStorage
import com.kwai.network.ads.SwitchKeys
import com.kwai.network.ads.SwitchProvider
import com.kwai.network.ads.UnCatchCrashMonitor
import com.kwai.network.library.base.constants.CleanablePaths
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import com.kwai.network.sdk.api.KwaiInitCallback
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.standin.StandInAdServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KwaiAdSDKTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInAdServer().start()
    /**
     * The tests read it straight after init with no looper idling, so they expect init to call
     * back before it returns.
     */
    private val outcome = mutableListOf<String>()
    private val callback = object : KwaiInitCallback {
        override fun onSuccess() { outcome += "success" }
        override fun onFail(code: Int, msg: String?) { outcome += "fail $code $msg" }
    }

    @Before
    fun setUp() {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        NetIdcManager.currentUsingHostMap.clear()
    }

    @After
    fun tearDown() {
        server.stop()
        // Whatever the SDK still sends goes to the stopped server on the loopback address; the
        // switches the server gave are forgotten.
        NetIdcManager.currentUsingHostMap["api"] = server.host()
        AllianceSwitchConfigManager.switchItemCache.clear()
        // Back to null so that the next init decides the flag again, as the second start in the
        // first test relies on.
        NetIdcManager.netIdcEnabled = null
    }

    private fun config(appId: String?) = SdkConfig.Builder().appId(appId).token("secret").setInitCallback(callback).build()

    /** The setting that points the SDK at the stand-in: the stored current API host. Then init. */
    private fun startSdk() {
        app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
            .putString("net_idc_key_current_using", JSONObject().put("api", server.host()).toString()).apply()
        KwaiAdSDK.init(app, config("app-1"))
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits for the store writes already handed to the SDK's background thread. */
    private fun awaitStoreWrites() {
        // A marker task is queued behind the writes; once it runs, the earlier writes have run
        // too.
        val done = CountDownLatch(1)
        CommonUtils.execute { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun initStartsTheSdkReportsTheLastRunsCrashAndTheRefreshSavesTheServersConfigAndSwitches() {
        KwaiAdSDK.registerServices(app)
        // Lets the crash monitor run its start-up again in this process.
        UnCatchCrashMonitor.initialized = false
        // A tag and time stored before init are sent after it as an alliance_init_crash report,
        // with the tag text as its message.
        SpStorage.putString("alliance_sp_config", CleanablePaths.CACHE_PATH_INIT_CRASH_TAG, "boom")
        SpStorage.putLong("alliance_sp_config", "time_" + CleanablePaths.CACHE_PATH_INIT_CRASH_TAG, 42L)
        // The switches the server will return: a 1000 ms refresh delay, NetIdc off and video
        // preload off. The checks below watch each one take effect.
        server.putSwitch(SwitchKeys.SWITCH_UPDATE_DELAY_TIME, 1000)
            .putSwitch(SwitchKeys.SWITCH_ENABLE_FEATURE_NET_IDC, false)
            .putSwitch(SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD, false)
        startSdk()
        // Init succeeded, the loader manager and network client are in place, and the stored host
        // is now the current api host.
        assertEquals(listOf("success"), outcome)
        assertNotNull(KwaiAdSDK.getKwaiAdLoaderManager())
        assertNotNull(ServiceManager.get(NetworkClient::class.java))
        assertEquals(server.host(), NetIdcManager.currentUsingHostMap["api"])
        assertTrue(NetIdcManager.isAvailable())
        server.await(StandInAdServer.REPORT_PATH, 1, 5000)
        val crash = server.reports().single { it.getString("event_name") == "alliance_init_crash" }
        assertEquals("boom", JSONObject(crash.getString("detail")).getString("message"))

        // Five seconds of looper time let the first switch refresh run. Its request carries the
        // app id in the JSON body and a sign query parameter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val asked = server.await(StandInAdServer.SWITCH_PATH, 1, 5000).single()
        assertEquals("app-1", JSONObject(asked.text()).getString("appId"))
        assertNotNull(asked.param("sign"))
        // The answer is applied some time after the request, so the test polls until preload reads
        // as off.
        waitUntil { !PreloadSwitch.isEnabled() }
        assertEquals(1000L, ServiceManager.get(SwitchProvider::class.java).getLong(SwitchKeys.SWITCH_UPDATE_DELAY_TIME, 0))
        awaitStoreWrites()
        // The device is in the US: the server's US item; elsewhere its GLOBAL item.
        assertEquals(listOf(server.host()), NetIdcConfig.loadCdnDomainsConfig()["api"]!!.hosts)
        // With the network country set to br, the GLOBAL item applies, and its host is localhost
        // with the server's port.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("br")
        assertEquals(listOf("localhost:" + server.host().substringAfterLast(':')), NetIdcConfig.loadCdnDomainsConfig()["api"]!!.hosts)

        // The next start reads the saved switch items: the refresh waits 1000 ms, NetIdc is off.
        AllianceSwitchConfigManager.switchItemCache.clear()
        NetIdcManager.netIdcEnabled = null
        // Preload is turned on at the server, so the second refresh can be seen replacing the
        // saved off value.
        server.putSwitch(SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD, true)
        KwaiAdSDK.init(app, config("app-1"))
        // Before any refresh runs, NetIdc already reads off from the saved switch items.
        assertFalse(NetIdcManager.isNetIdcEnabled())
        // Idling only the saved delay is enough to trigger the second switch request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        server.await(StandInAdServer.SWITCH_PATH, 2, 5000)
        waitUntil { PreloadSwitch.isEnabled() }
    }

    @Test
    fun blankAppIdFailsInit() {
        KwaiAdSDK.init(app, config(" "))
        // A blank app id fails with code 40001 and that message, before init returns.
        assertEquals(listOf("fail 40001 appId is empty"), outcome)
    }

    @Test
    fun reportsReachTheServersReportEndpointsAndLeaveTheQueues() {
        startSdk()
        // Cleared so that only the two reports sent here can be pending when the final wait checks
        // the queue.
        ErrorReportCache.pendingReports.clear()
        // The host switch goes to the event endpoint as alliance_host_switch, with the new host as
        // to_host in detail. The custom error log goes to the error endpoint, with its text as
        // detail.
        HostSwitchReporter.getInstance().report("backup.example", "main.example", true, null)
        ServiceManager.get(CustomLogger::class.java).logCustomSdkAdEvent("ad_client_error_log", "e1")
        server.await(StandInAdServer.REPORT_PATH, 2, 5000)
        val reports = server.reports().associateBy { it.getString("endpoint") }
        assertEquals("alliance_host_switch", reports.getValue("event").getString("event_name"))
        assertEquals("main.example", JSONObject(reports.getValue("event").getString("detail")).getString("to_host"))
        assertEquals("e1", reports.getValue("error").getString("detail"))
        waitUntil { ErrorReportCache.pendingReports.isEmpty() }
    }

    @Test
    fun updateHostStoresTheHostItsIndexAndTheJsonLoadCurrentUsingHostReads() {
        KwaiAdSDK.registerServices(app)
        // With two hosts configured, choosing the second stores index 1 and saves the host as
        // JSON, which loadCurrentUsingHost reads back as a map.
        NetIdcManager.cdnConfigMap["api"] = AllianceColdConfig.CdnConfigItem().apply { hosts = listOf("main.example", "backup.example") }
        NetIdcManager.updateHost("api", "backup.example")
        assertEquals(1, NetIdcManager.hostIndexMap["api"])
        awaitStoreWrites()
        assertEquals(mapOf("api" to "backup.example"), NetIdcConfig.loadCurrentUsingHost())
    }

    @Test
    fun buildSignedUrlSwapsInTheCurrentHostSignsTheBodyAndAddsTheParams() {
        // The sign is HMAC-SHA256 over the body, keyed with the config's token and written as
        // lowercase hex, as computed below.
        CommonUtils.sdkConfig = config("app-1")
        NetIdcManager.currentUsingHostMap["api"] = "current.example:8443"
        val body = "{\"k\":1}"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("secret".toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal(body.toByteArray()).joinToString("") { "%02x".format(it) }
        // With a host list given, the host is replaced by the current one, the original query is
        // dropped, params are encoded with %20 for a space, and sign comes last.
        val signed = SignableRequest("https://origin.example/rest/x?dropped=1", listOf("origin.example"), body)
        signed.params["a"] = "b c"
        assertEquals("https://current.example:8443/rest/x?a=b%20c&sign=$sign", RequestServiceHelper.buildSignedUrl(signed))
        // No host list: the URL keeps its host and query; not signed: no sign.
        val plain = SignableRequest("https://origin.example/rest/x?kept=1", null, body, false, false)
        plain.params["a"] = "b"
        assertEquals("https://origin.example/rest/x?kept=1&a=b", RequestServiceHelper.buildSignedUrl(plain))
    }

    @Test
    fun aReadySecurityToolEncryptsWhatTheClientSendsAndAFailedAnswerIsHandedToTheHandler() {
        startSdk()
        // A tool that reports ready: the client then sends the reversed body, a SigCrypto-Version
        // header and the URL with encrypted=1.
        val tool = object : SecurityRequestTool() {
            override val version = "v9"
            override fun isReady() = true
            override fun encrypt(body: String?) = body?.reversed()?.toByteArray()
            override fun getEncryptUrl(url: String) = "$url&encrypted=1"
        }
        val failures = mutableListOf<Int>()
        // The server answers this request with 400, and that code reaches onFailure.
        val handler = object : JsonResponseHandler<String>({ }, String::class.java) {
            override fun onFailure(code: Int, msg: String?) { failures += code }
        }
        SecurityRequestManager.newSecurityRequest = tool
        try {
            val request = SignableRequest("https://origin.example/rest/alliance/log/event", listOf("origin.example"), "[1,2]", true)
            ServiceManager.get(NetworkClient::class.java).execute(request, handler)
            val got = server.await(StandInAdServer.REPORT_PATH, 1, 5000).single()
            assertEquals("]2,1[", got.text())
            assertEquals("v9", got.headers.getFirst("SigCrypto-Version"))
            assertEquals("1", got.param("encrypted"))
            waitUntil { failures == listOf(400) }
        } finally {
            // The tool is static, so the default is restored even when an assertion fails.
            SecurityRequestManager.newSecurityRequest = SecurityRequestTool()
        }
    }
}
