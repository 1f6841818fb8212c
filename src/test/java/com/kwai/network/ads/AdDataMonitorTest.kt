package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.KwaiAdSDK
import java.net.ServerSocket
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
        DefaultLogReporter.instance.pending.clear()
        // A send, if the SDK's client is up, goes to a closed port on this machine.
        NetIdcManager.currentUsingHostMap["api"] = "localhost:" + ServerSocket(0).use { it.localPort }
        val monitor = AdDataMonitor(null, "reward_ad", { it.put("from_callback", 1).put("data_type", "replaced") })
        AdDataMonitor.reportError(monitor, "alliance_data_error", JSONObject().put("monitor_key", "m"), JSONObject().put("field", "price"))
        val item = DefaultLogReporter.instance.pending.map { it.items.getJSONObject(0) }.single { it.getString("event_name") == "alliance_data_error" }
        val detail = JSONObject(item.getString("detail"))
        assertEquals(1, detail.getInt("from_callback"))
        assertEquals("m", detail.getString("monitor_key"))
        assertEquals("reward_ad", detail.getString("data_type"))
        assertEquals("price", detail.getJSONObject("data_error").getString("field"))
    }

    @Test
    fun collectorProviderAlwaysGivesTheOneCollector() {
        KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication())
        val provider = ServiceManager.get(CollectorProvider::class.java)
        assertSame(KwaiCollector.getInstance(), provider.getCollector())
    }

    @Test
    fun viewPresenterHoldsTheViewItIsGiven() {
        val view = object : AdView {
            override fun finish() {}
        }
        val presenter = object : AbstractViewPresenter(view) {
            override fun getPageKey() = "page"
            override fun loadPage(version: Int, url: String) {}
        }
        assertSame(view, presenter.view)
    }
}
