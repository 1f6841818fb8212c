package com.kwai.network.ads

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import org.json.JSONObject

/** Creates the parts an ad session works with. */
interface ComponentProvider {
    fun createEventReporter(): EventReporter
    fun createDataStore(context: Context): DataStore
    fun createDataCollector(): DataCollector
    fun createRewardDataHolder(): DataHolderProvider
}

interface DataStore

class DefaultDataStore(val context: Context) : DataStore

interface DataCollector

class DefaultDataCollector : DataCollector

/** Answers the ad screen's data holder keys. */
interface DataHolderProvider {
    fun onAction(dataHolder: String): String
}

/** One interstitial load. */
class InterstitialAdSession(val trackId: String?, val adConfig: KwaiInterstitialAdConfig, val eventReporter: EventReporter) {
    var adWrapper: InterstitialAdWrapper? = null
}

class InterstitialAdData(val adInfo: KNAdInfo, val adConfig: KwaiInterstitialAdConfig, val request: KwaiInterstitialAdRequest) {
    /** The track id the ad was loaded under (the loader keeps it in the request's ext params). */
    val ad: String?
        get() = request.extParams[request.hashCode().toString()]

    /** The loaded ad's event data. */
    fun buildEventData(): ReportItem? = ReportItem(
        "alliance_ad_data",
        JSONObject().put("track_id", ad).put("creative_id", adInfo.creativeId).put("tag_id", request.tagId)
            .put("ad_track_info", adInfo.adTrackInfo).toString()
    )
}

/** The loaded interstitial as the app sees it. */
class InterstitialAdWrapper(val data: InterstitialAdData) : KwaiInterstitialAd {
    private var shown = false

    /** An interstitial shows once. */
    override fun isReady(): Boolean = !shown

    override fun show(activity: Activity?) {
        if (activity == null || shown) {
            InterstitialAdLogger.logWarn(data.ad, "interstitial show skipped, activity=$activity shown=$shown")
            return
        }
        shown = true
        KwaiInterstitialFragment(data).show(activity)
    }
}

/** The ad screen. */
interface AdView {
    fun finish()
}

/** The state of the ad screen. */
interface AdViewState {
    fun onAdShown()
}

/** A presenter of a view. */
open class BasePresenter<V, S>(val view: V)

/** Takes the gestures AdGestureLayout detects. */
interface DelegateGestureListener {
    fun onSingleTapUp(e: MotionEvent): Boolean
    fun onDoubleTap(e: MotionEvent): Boolean
    fun onSingleTapConfirmed(e: MotionEvent): Boolean
    fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    fun onLongPress(e: MotionEvent)
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean
}
