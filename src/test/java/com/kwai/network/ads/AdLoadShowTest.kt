/*
 * Each test builds a loader whose listeners append event names to got, starts a load, and pumps
 * the main looper until the expected events show up. got and ads are synchronized lists because
 * load callbacks can arrive from SDK worker threads while the test thread reads them. Server-side
 * checks go through reported, which parses the report uploads the SDK sends. setUp points HTTPS
 * and the stored API host at this instance's server before init, so no test reaches another test's
 * server.
 */
package com.kwai.network.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.kwai.network.feature.reward.model.UserAdDataCenter
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener
import com.kwai.network.standin.StandInAdRenderer
import com.kwai.network.standin.StandInAdRoute
import com.kwai.network.standin.StandInAdServer
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rewarded and interstitial ads as an app loads, shows and taps them, against the stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class AdLoadShowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes one class instance per test method, so each test gets a fresh server, and
     * tearDown stops it.
     */
    private val server = StandInAdServer().start()
    private val got: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val ads: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        // Clearing the in-memory host map makes the SDK use the host seeded just below instead of
        // one cached by an earlier test.
        NetIdcManager.currentUsingHostMap.clear()
        app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
            .putString("net_idc_key_current_using", JSONObject().put("api", server.host()).toString()).apply()
        KwaiAdSDK.init(app, SdkConfig.Builder().appId("app-1").token("secret").build())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The function is generic so the same recorder serves both loader kinds. onLoaded runs after
     * the ad is stored and success is recorded, which lets a test show the ad from inside the
     * callback.
     */
    private fun <T> loadListener(onLoaded: (T) -> Unit = {}) = object : IKwaiAdLoadListener<T> {
        override fun onAdLoadStart(trackId: String?) { got += "start" }
        override fun onAdLoadSuccess(trackId: String?, ad: T) { ads += ad as Any; got += "success"; onLoaded(ad) }
        // The failure is recorded with its code and message, and tests compare the whole string,
        // for example "failed 40004 no ad".
        override fun onAdLoadFailed(trackId: String?, kwaiError: KwaiError) { got += "failed ${kwaiError.code} ${kwaiError.msg}" }
    }

    private val rewardListener = object : IKwaiRewardAdListener {
        override fun onAdShow() { got += "show" }
        override fun onAdClick() { got += "click" }
        override fun onAdPlayComplete() { got += "complete" }
        override fun onRewardEarned() { got += "reward" }
    }

    /**
     * The !! turns a null loader manager into an immediate failure instead of a later, less clear
     * one.
     */
    private fun rewardLoader(onLoaded: (KwaiRewardAd) -> Unit = {}) = KwaiAdSDK.getKwaiAdLoaderManager()!!
        .buildRewardAdLoader(KwaiRewardAdConfig.Builder(loadListener(onLoaded)).withKwaiRewardAdListener(rewardListener).build())

    private fun interstitialLoader() = KwaiAdSDK.getKwaiAdLoaderManager()!!.buildInterstitialAdLoader(
        KwaiInterstitialAdConfig.Builder(loadListener<KwaiInterstitialAd>()).withKwaiInterstitialAdListener(object : IKwaiInterstitialAdListener {
            override fun onAdShow() { got += "show" }
            override fun onAdPlayComplete() { got += "complete" }
        }).build()
    )

    /**
     * Under Robolectric, work posted to the main thread runs only when the looper is idled.
     * Without this call, callbacks delivered there would never fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * This polls for up to 10 seconds and idles the main looper each turn. On timeout, the
     * assertion message prints everything recorded so far.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out; got $got", System.currentTimeMillis() < end)
            idle()
            // The short sleep gives background threads time to post their results between idles.
            Thread.sleep(10)
        }
    }

    /** The details of the reports of that event the server has received. */
    private fun reported(event: String) =
        server.reports().filter { it.getString("event_name") == event }.map { JSONObject(it.getString("detail")) }

    private fun newActivity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The ad's screen is taken to be the first child of the content view, which holds only while
     * nothing else has been added to that activity.
     */
    private fun screenIn(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup

    /** A tap in the ad: down and up, through the screen's layout as the window sends them. */
    private fun tap(screen: ViewGroup) {
        val time = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        // Up comes 40 ms after down at the same point, so the gesture is a tap rather than a long
        // press or a move.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 100f, 100f, 0))
        idle()
    }

    private fun close(screen: ViewGroup) {
        val parent = screen.parent as ViewGroup
        // Closing goes through the view tagged CLOSE_TAG. Afterwards the screen must be detached
        // and the content view left empty.
        screen.findViewWithTag<View>(StandInAdRenderer.CLOSE_TAG).performClick()
        assertNull(screen.parent)
        assertEquals(0, parent.childCount)
    }

    @Test
    fun rewardShownOnceLoadedRewardsOpensTheClickAndLoadsOncePerLoader() {
        val activity = newActivity()
        // The ad is shown straight from the load callback, so one loadAd call drives everything
        // from start through complete.
        val loader = rewardLoader { it.show(activity) }
        // bidfloor travels in extParams and must reach the request body as the string 1.5, as the
        // assertion below checks.
        loader.loadAd(KwaiRewardAdRequest("reward-tag").apply { extParams["bidfloor"] = "1.5" })
        waitUntil { got.contains("complete") }
        // Exactly one ad request is expected; single fails on zero requests or on a duplicate.
        val asked = JSONObject(server.await(StandInAdRoute.PATH, 1, 5000).single().text())
        assertEquals(listOf("reward-tag", "1.5", "app-1"), listOf("tag_id", "bidfloor", "app_id").map { asked.getString(it) })
        // Order is asserted: start and success come from loading, then show, reward and complete
        // come from playback, with reward before complete.
        assertEquals(listOf("start", "success", "show", "reward", "complete"), got)
        // After one show the ad no longer reports itself ready.
        assertFalse((ads.single() as KwaiRewardAd).isReady())
        val screen = screenIn(activity)
        tap(screen)
        assertEquals("click", got.last())
        // The tap must open a VIEW intent for the server's click path built from the tag id, here
        // /click/reward-tag.
        val opened = shadowOf(screen.context as Activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(server.baseUrl() + "/click/reward-tag", opened.dataString)
        // The click is recorded against the renderer's content view, which is the last entry in
        // the valid click list.
        assertEquals(StandInAdRenderer.CONTENT_TAG, UserAdDataCenter.getValidClickInfos().last().viewName)
        waitUntil { reported("alliance_ad_conversion").isNotEmpty() && reported("alliance_ad_earned").isNotEmpty() }
        assertTrue(reported("alliance_ad_conversion").single().getBoolean("success"))
        waitUntil { reported("alliance_ad_action").size == 3 }
        // Three action reports with types 1, 400 and 23 are expected. Comparing them as a set
        // ignores the order they arrived in.
        assertEquals(setOf(1, 400, 23), reported("alliance_ad_action").map { it.getInt("action_type") }.toSet())
        close(screen)

        // A second load on the same loader fails at once with 40002, checked without waiting, and
        // sends no request, so the request count stays 1.
        loader.loadAd(KwaiRewardAdRequest("reward-tag"))
        assertEquals("failed 40002 a loader loads only once", got.last())
        assertEquals(1, server.requests().count { it.path.startsWith(StandInAdRoute.PATH) })
        loader.release()
    }

    @Test
    fun aServerErrorAndAnAnswerWithoutAdFailTheLoad() {
        // Tag down gets an error answer and tag empty gets an answer with no ad.
        server.ads.failTagId("down").refuseTagId("empty")
        rewardLoader().loadAd(KwaiRewardAdRequest("down"))
        // A failed load records exactly two events, start and failed, so sizes 2 and 4 mark the
        // end of each load.
        waitUntil { got.size == 2 }
        interstitialLoader().loadAd(KwaiInterstitialAdRequest("empty"))
        waitUntil { got.size == 4 }
        // An HTTP 400 maps to 40003 with the status text in the message, while an answer with no
        // ad maps to 40004.
        assertEquals(listOf("start", "failed 40003 network error 400 Bad Request", "start", "failed 40004 no ad"), got)
        assertTrue(ads.isEmpty())
    }

    @Test
    fun interstitialLoadsWithAndWithoutRiaidAndShowsToCompleteAndFinish() {
        // inter-plain gets an ad without riaid data, so the two loads cover both outcomes of the
        // riaid_valid check.
        server.ads.noRiaidTagId("inter-plain")
        interstitialLoader().loadAd(KwaiInterstitialAdRequest("inter"))
        waitUntil { got.contains("success") }
        interstitialLoader().loadAd(KwaiInterstitialAdRequest("inter-plain"))
        waitUntil { got.count { it == "success" } == 2 }
        waitUntil { reported("alliance_ad_load").size == 2 && reported("alliance_ad_data").size == 2 }
        // Track ids begin with the tag id followed by an underscore, so substringBefore recovers
        // the tag; for example, a track id "inter_…" maps to inter.
        val loads = reported("alliance_ad_load").associateBy { it.getString("track_id").substringBefore('_') }
        assertTrue(loads.getValue("inter").getBoolean("riaid_valid"))
        assertFalse(loads.getValue("inter-plain").getBoolean("riaid_valid"))
        // The message is compared exactly, including its full-width comma.
        assertEquals("riaid is not valid，empty", loads.getValue("inter-plain").getString("msg"))
        waitUntil { reported("alliance_video_preload").size == 2 }
        // Only the inter ad's video URL is checked; the other preload report belongs to
        // inter-plain.
        assertTrue(reported("alliance_video_preload").any { it.getString("url") == server.baseUrl() + "/video/inter.mp4" })
        // The VideoPreloader service fetches both videos.
        server.await(StandInAdServer.VIDEO_PATH, 2, 10_000)

        // Clearing got leaves only the show-phase events for the next assertion.
        got.clear()
        // The first ad stored is inter, because its load finished before the inter-plain load
        // began.
        val ad = ads.first() as KwaiInterstitialAd
        val activity = newActivity()
        ad.show(activity)
        idle()
        val screen = screenIn(activity)
        // show and complete are both recorded after a single idle and before any tap.
        assertEquals(listOf("show", "complete"), got)
        tap(screen)
        waitUntil { reported("alliance_ad_click").isNotEmpty() }
        // The click report names the shown ad's tag as tag_pos_id.
        assertEquals("inter", reported("alliance_ad_click").single().getString("tag_pos_id"))
        close(screen)
    }
}
