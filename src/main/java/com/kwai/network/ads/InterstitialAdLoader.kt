/*
 * Loads at most one interstitial per instance. It makes a track id from the tag id, keeps it on
 * itself and in the request's extParams, and reports the start. It then sends the request through
 * the shared RewardAdRequester. Load start and every failure go to adConfig's listener together
 * with the track id. A successful answer goes to InterstitialAdResponseHandler with a new
 * InterstitialAdSession.
 */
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
    /**
     * Null until the first loadAd; it is never cleared, not even by release.
     */
    var trackId: String? = null

    /** Each loader instance loads once; every later call fails with REQUEST_TIMES_ERROR. */
    override fun loadAd(kwaiAdRequest: KwaiAdRequest?) {
        // For example, the first call finds trackId null and goes on; a second call gets
        // REQUEST_TIMES_ERROR under the first call's track id.
        if (!TextUtils.isEmpty(trackId)) {
            InterstitialAdLogger.logError(trackId, KwaiError.REQUEST_TIMES_ERROR.msg)
            adConfig.adLoadListener.onAdLoadFailed(trackId, KwaiError.REQUEST_TIMES_ERROR)
            return
        }
        // A null or non-interstitial request makes this cast throw, after the once-only check but
        // before trackId is set.
        val request = kwaiAdRequest as KwaiInterstitialAdRequest
        val id = TrackIdGenerator.generate(request.tagId)
        // This is set before the request goes out, so a load that later fails still uses up the
        // instance.
        trackId = id
        adConfig.adLoadListener.onAdLoadStart(id)
        // InterstitialAdData reads the track id back from here.
        request.extParams[request.hashCode().toString()] = id
        InterstitialAdLogger.logInfo(id, "interstitial start loadAd")
        LogReporter.instance.report("alliance_request_start", JSONObject().put("track_id", id)
            .put("enable_coppa", CommonUtils.sdkConfig?.enableCoppaMode).put("request_params", CommonUtils.toJson(ParamsHelper.getCommonParams())))
        val adSession = InterstitialAdSession(id, adConfig, AdComponentFactory(null).createEventReporter())
        val requester = RewardAdRequester.instance
        // The same callback goes both to createRequest and to send, so a failure on either path is
        // logged and reported the same way.
        val failedCallback = AdLoadFailedCallback { error ->
            InterstitialAdLogger.logError(id, "interstitial request failed $error")
            adConfig.adLoadListener.onAdLoadFailed(id, error)
        }
        requester.send(
            requester.createRequest(requester.toRequestParams(request), request, true, failedCallback),
            InterstitialAdResponseHandler(adSession, request), failedCallback
        )
    }

    override fun release() {
        // trackId is logged as null when no load happened.
        InterstitialAdLogger.logInfo(trackId, "release interstitialAd")
    }
}
