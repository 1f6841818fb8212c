/*
 * Checks that AdDataMonitor.reportError uploads one report whose detail merges the callback's
 * keys, the monitor's data type, the extra fields and the nested error. A second test checks that
 * the collector service always returns the one KwaiCollector instance. The first test points HTTPS
 * at a local test server before init, waits for the upload, and inspects the single report with
 * the matching event name.
 */
package com.kwai.network.ads

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.standin.StandInAdServer
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdDataMonitorTest {
    @Test
    fun reportErrorSendsCallbackKeysDataTypeAndError() {
        val server = StandInAdServer().start()
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        // The SDK started against the stand-in: its stored current API host.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
            .putString("net_idc_key_current_using", JSONObject().put("api", server.host()).toString()).apply()
        KwaiAdSDK.init(app, SdkConfig.Builder().appId("app-1").token("secret").build())
        // The callback sets data_type to replaced, yet the test expects reward_ad, so the
        // monitor's own data type must win over the callback's value.
        val monitor = AdDataMonitor(null, "reward_ad", { it.put("from_callback", 1).put("data_type", "replaced") })
        AdDataMonitor.reportError(monitor, "alliance_data_error", JSONObject().put("monitor_key", "m"), JSONObject().put("field", "price"))
        // Reports are uploaded in the background, so this waits up to 5000 ms for at least one.
        // Without the wait the assertions would race the upload.
        server.await(StandInAdServer.REPORT_PATH, 1, 5000)
        server.stop()
        // The filter is by event name because init may upload other reports too; single fails if
        // the error report arrived twice or not at all.
        val item = server.reports().single { it.getString("event_name") == "alliance_data_error" }
        val detail = JSONObject(item.getString("detail"))
        assertEquals(1, detail.getInt("from_callback"))
        assertEquals("m", detail.getString("monitor_key"))
        assertEquals("reward_ad", detail.getString("data_type"))
        // The error object sits nested under data_error instead of being merged into the detail,
        // so its keys cannot collide with monitor_key or the callback's keys.
        assertEquals("price", detail.getJSONObject("data_error").getString("field"))
    }

    @Test
    fun collectorProviderAlwaysGivesTheOneCollector() {
        // Registering the services without init is enough for the lookup below.
        KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication())
        val provider = ServiceManager.get(CollectorProvider::class.java)
        assertSame(KwaiCollector.getInstance(), provider.getCollector())
    }
}
