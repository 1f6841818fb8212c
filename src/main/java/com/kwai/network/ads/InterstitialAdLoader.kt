package com.kwai.network.ads

import android.text.TextUtils
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader
import org.json.JSONObject

/** Loads one interstitial ad; shaped like RewardAdLoader. The answer goes to InterstitialAdResponseHandler. */
class InterstitialAdLoader(val adConfig: KwaiInterstitialAdConfig) : IKwaiAdLoader<KwaiInterstitialAdRequest> {
    var trackId: String? = null

    /** Each loader instance loads once; every later call fails with REQUEST_TIMES_ERROR. */
    override fun loadAd(kwaiAdRequest: KwaiAdRequest?) {
        val request = kwaiAdRequest as KwaiInterstitialAdRequest?
        if (TextUtils.isEmpty(trackId)) {
            trackId = TrackIdGenerator.generate(request!!.tagId)
            adConfig.adLoadListener.onAdLoadStart(trackId)
        } else {
            InterstitialAdLogger.logError(trackId, KwaiError.REQUEST_TIMES_ERROR.msg)
            adConfig.adLoadListener.onAdLoadFailed(trackId, KwaiError.REQUEST_TIMES_ERROR)
            return
        }
        // InterstitialAdData reads the track id back from here.
        request!!.extParams[request.hashCode().toString()] = trackId ?: ""
        InterstitialAdLogger.logInfo(trackId, "interstitial start loadAd")
        val requestStartParams = JSONObject()
        if (trackId != null) {
            requestStartParams.put("track_id", trackId)
        }
        requestStartParams.put("enable_coppa", CommonUtils.sdkConfig?.enableCoppaMode)
        requestStartParams.put("request_params", CommonUtils.toJson(ParamsHelper.getCommonParams()))
        (LogReporter.instance as DefaultLogReporter).report("alliance_request_start", requestStartParams)
        val adSession = InterstitialAdSession(trackId, adConfig, AdComponentFactory(null).createEventReporter())
        val requester = RewardAdRequester.instance
        val failedCallback = InterstitialFailedCallback(this)
        requester.send(
            requester.createRequest(requester.toRequestParams(request), request, true, failedCallback),
            InterstitialAdResponseHandler(adSession, request), failedCallback
        )
    }

    override fun release() {
        InterstitialAdLogger.logInfo(trackId, "release interstitialAd")
    }
}

/** Takes a failed interstitial load. */
class InterstitialFailedCallback(val loader: InterstitialAdLoader) : AdLoadFailedCallback {
    override fun onFailed(error: KwaiError) {
        InterstitialAdLogger.logError(loader.trackId, "interstitial request failed $error")
        loader.adConfig.adLoadListener.onAdLoadFailed(loader.trackId, error)
    }
}
