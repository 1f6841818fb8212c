/*
 * Drives KwaiMaxMediationAdapter the way the MAX mediation host does: init, load and show calls
 * built from a parameter Bundle, with every listener callback recorded as a string in got. Each
 * test points the SDK's api host at a local HTTPS server, through a stored preference and that
 * server's socket factory. It then idles the main looper until the expected callback appears.
 * setUp clears the adapter's once-per-process init flag and the cached hosts, so every test starts
 * with an uninitialised adapter.
 */
package com.kwai.network.maxadapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.kwai.network.ads.NetIdcManager
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.standin.StandInAdRoute
import com.kwai.network.standin.StandInAdServer
import java.net.ServerSocket
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicBoolean

/** The adapter as the mediation host calls it, over the SDK and the stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class KwaiMaxMediationAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInAdServer().start()
    /**
     * Synchronized because callbacks write to it while waitFor's loop reads it, and the two may
     * run on different threads.
     */
    private val got: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = KwaiMaxMediationAdapter(AppLovinSdk(app))

    /**
     * One object serves both ad formats. Each callback appends a fixed event name, plus the
     * error's or reward's text where there is one, so the tests can compare whole sequences.
     */
    private val host = object : MaxRewardedAdapterListener, MaxInterstitialAdapterListener {
        override fun onRewardedAdLoaded() { got += "loaded" }
        override fun onRewardedAdLoadFailed(error: MaxAdapterError) { got += "failed $error" }
        override fun onRewardedAdDisplayed() { got += "displayed" }
        override fun onRewardedAdDisplayFailed(error: MaxAdapterError) { got += "display failed $error" }
        override fun onRewardedAdClicked() { got += "clicked" }
        override fun onRewardedAdVideoCompleted() { got += "completed" }
        override fun onUserRewarded(reward: MaxReward) { got += "rewarded $reward" }
        override fun onInterstitialAdLoaded() { got += "interstitial loaded" }
        override fun onInterstitialAdLoadFailed(error: MaxAdapterError) { got += "interstitial failed $error" }
        override fun onInterstitialAdDisplayed() { got += "interstitial displayed" }
        override fun onInterstitialAdDisplayFailed(error: MaxAdapterError) { got += "interstitial display failed $error" }
    }

    @Before
    fun setUp() {
        // Init runs once per process; each test starts from a process that has not initialised.
        KwaiMaxMediationAdapter::class.java.getDeclaredField("sInitialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
        // Default HTTPS connections use the server's client socket factory, so the SDK's requests
        // can reach it.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        // Cleared so the host comes from the preference written below and is not kept from an
        // earlier test.
        NetIdcManager.currentUsingHostMap.clear()
        app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
            .putString("net_idc_key_current_using", JSONObject().put("api", server.host()).toString()).apply()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Every init and load gets the same token, a floor price of 2.5 and a reward of 5 coins; only
     * the app and tag ids vary. The floor reaches the server as bidfloor, and the reward is logged
     * as rewarded 5 coins.
     */
    private fun params(appId: String = "app-1", tagId: String = "reward-tag") = Bundle().apply {
        putString("app_id", appId); putString("token", "secret"); putString("tag_id", tagId)
        putString("floor_price", "2.5"); putString("reward_label", "coins"); putInt("reward_amount", 5)
    }

    private fun initialize(appId: String) = adapter.initialize(MaxAdapterInitializationParameters(params(appId)), activity) { status, _ ->
        got += status.name
    }

    private fun load(tagId: String, appId: String = "app-1") =
        adapter.loadRewardedAd(MaxAdapterResponseParameters(params(appId, tagId)), activity, host)

    private fun show() = adapter.showRewardedAd(MaxAdapterResponseParameters(params()), activity, host)

    /**
     * Polls for up to 10 s, idling the main looper on each turn so that posted callbacks run; on
     * timeout it fails and lists the events seen so far.
     */
    private fun waitFor(event: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!got.contains(event)) {
            assertTrue("timed out; got $got", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun initializesOnceAndAgainAfterAFailedInit() {
        // A process where the SDK has not started: a load whose init fails finds no loader manager.
        KwaiAdSDK::class.java.getDeclaredField("loaderManager").apply { isAccessible = true }.set(null, null)
        initialize(" ")
        load("reward-tag", appId = " ")
        initialize("app-1")
        initialize("app-1")
        val failure = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE.name
        // Expected: two failed inits, one from the blank init and one from the load's attempt,
        // then the load's NOT_INITIALIZED error. The two good inits give a single success, because
        // an init after a success reports nothing.
        assertEquals(listOf(failure, failure, "failed ${MaxAdapterError.NOT_INITIALIZED}", MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS.name), got)
    }

    @Test
    fun loadsShowsAndRewardsBothFormatsThenDestroyReleasesTheLoaders() {
        initialize("app-1")
        load("reward-tag")
        waitFor("loaded")
        // The rewarded load sent exactly one ad request, and its JSON body carries the floor price
        // from params as bidfloor.
        assertEquals("2.5", JSONObject(server.await(StandInAdRoute.PATH, 1, 5000).single().text()).getString("bidfloor"))
        show()
        waitFor("completed")
        // Show runs the whole rewarded flow in order, with the reward text taken from
        // reward_amount and reward_label.
        assertEquals(listOf("INITIALIZED_SUCCESS", "loaded", "displayed", "rewarded 5 coins", "completed"), got)
        // A loaded ad serves one show, so showing it again fails with AD_NOT_READY.
        show()
        assertEquals("display failed ${MaxAdapterError.AD_NOT_READY}", got.last())
        adapter.loadInterstitialAd(MaxAdapterResponseParameters(params(tagId = "inter-tag")), activity, host)
        waitFor("interstitial loaded")
        adapter.showInterstitialAd(MaxAdapterResponseParameters(params(tagId = "inter-tag")), activity, host)
        waitFor("interstitial displayed")
        // The log is cleared so that only the release lines written by onDestroy are read; the
        // text up to the closing bracket and space is dropped.
        ShadowLog.clear()
        adapter.onDestroy()
        val released = ShadowLog.getLogsForTag("AdLogHelper").map { it.msg.substringAfter("] ") }
        // Both loaders are released, the interstitial one first.
        assertEquals(listOf("release interstitialAd", "release rewardAd"), released)
        // After onDestroy, shows of either format fail with INTERNAL_ERROR instead of
        // AD_NOT_READY.
        show()
        assertEquals("display failed ${MaxAdapterError.INTERNAL_ERROR}", got.last())
        adapter.showInterstitialAd(MaxAdapterResponseParameters(params(tagId = "inter-tag")), activity, host)
        assertEquals("interstitial display failed ${MaxAdapterError.INTERNAL_ERROR}", got.last())
    }

    @Test
    fun showReportsWhyThereIsNoAd() {
        initialize("app-1")
        // The server returns no ad for this tag, so the load fails with 40004, and the show that
        // follows reports that same error.
        server.ads.refuseTagId("empty")
        load("empty")
        val noAd = "MaxAdapterError(40004, no ad)"
        waitFor("failed $noAd")
        show()
        assertEquals(listOf("failed $noAd", "display failed $noAd"), got.takeLast(2))
        // A host that takes the connection but never answers: the load is still pending at show.
        ServerSocket(0).use { silent ->
            NetIdcManager.currentUsingHostMap["api"] = "localhost:${silent.localPort}"
            load("reward-tag")
            show()
            // Checked before the socket closes: the closed connection then fails the load.
            assertEquals("display failed ${MaxAdapterError.TIMEOUT}", got.last())
        }
    }
}
