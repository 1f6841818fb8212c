package com.kwai.network.ads

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest

private const val ADS_ISSUE = "comes with the ad loading and showing issue"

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
    /** The track id the ad was loaded under. */
    val ad: String?
        get() = throw UnsupportedOperationException("InterstitialAdData.ad: the interstitial load $ADS_ISSUE")

    fun buildEventData(): ReportItem? =
        throw UnsupportedOperationException("InterstitialAdData.buildEventData: the interstitial load $ADS_ISSUE")
}

/** The loaded interstitial as the app sees it. */
class InterstitialAdWrapper(val data: InterstitialAdData) : KwaiInterstitialAd {
    override fun isReady(): Boolean =
        throw UnsupportedOperationException("InterstitialAdWrapper.isReady: showing interstitials $ADS_ISSUE")

    override fun show(activity: Activity?): Unit =
        throw UnsupportedOperationException("InterstitialAdWrapper.show: showing interstitials $ADS_ISSUE")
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
