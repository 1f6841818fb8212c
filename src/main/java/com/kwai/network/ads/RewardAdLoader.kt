/*
 * Loads a rewarded ad at most once per loader instance. The first loadAd creates a track ID and
 * signals start, and any later call fails with REQUEST_TIMES_ERROR. A started load tags the
 * request's extParams, logs an "alliance_request_start" event with COPPA and common params, and
 * sends through the RewardAdRequester singleton. The success and failure callbacks both hold this
 * loader. release only logs the track ID of the registered reward ad info.
 */
package com.kwai.network.ads

import android.text.TextUtils
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader
import org.json.JSONObject

class RewardAdLoader(val adConfig: KwaiRewardAdConfig) : IKwaiAdLoader<KwaiRewardAdRequest> {
    var rewardAd: RewardAdSession? = null
    val stateStore: AdStateStore = AdStateStore()
    /**
     * Also acts as the once-only guard: it is non-empty after the first loadAd, and release does
     * not reset it.
     */
    var trackId: String? = null
    override fun loadAd(kwaiAdRequest: KwaiAdRequest?) {
        val request = kwaiAdRequest as KwaiRewardAdRequest?
        if (TextUtils.isEmpty(trackId)) {
            // The first call requires a non-null request, since tagId is read through a force
            // unwrap.
            trackId = TrackIdGenerator.generate(request!!.tagId)
            adConfig.adLoadListener.onAdLoadStart(trackId)
        } else {
            RewardAdLogger.logError(trackId, KwaiError.REQUEST_TIMES_ERROR.msg)
            adConfig.adLoadListener.onAdLoadFailed(
                trackId,
                KwaiError.REQUEST_TIMES_ERROR
            )
            return  //不支持重复请求
        }
        val extParams = request!!.extParams
        // The key is the request's hash code as text. Example: a hashCode of 12345 stores the
        // track ID under "12345".
        extParams[request.hashCode().toString()] = trackId ?: ""
        RewardAdLogger.logInfo(trackId, "reward start loadAd")
        val requestStartParams = JSONObject()
        if (trackId != null) {
            requestStartParams.put("track_id", trackId)
        }
        val sdkConfig = CommonUtils.sdkConfig
        // With no sdkConfig the value is null, and org.json's put with a null value leaves the
        // enable_coppa key out.
        requestStartParams.put("enable_coppa", sdkConfig?.enableCoppaMode)
        requestStartParams.put("request_params", CommonUtils.toJson(ParamsHelper.getCommonParams()))
        LogReporter.instance.report("alliance_request_start", requestStartParams)
        val requester = RewardAdRequester.instance
        // The same failedCallback instance is given to both createRequest and send, so both
        // failure paths report to this loader.
        val failedCallback = RewardFailedCallback(this)
        val requestParams = requester.toRequestParams(request)
        requester.send(
            requester.createRequest(requestParams, request, true, failedCallback),
            RewardSuccessCallback(
                this,
                request
            ), failedCallback
        )
    }

    override fun release() {
        // Lookup uses the key "0" when rewardAd is null, otherwise rewardAd's hash code. Only the
        // logged track ID depends on the result, and no state is cleared.
        val adInfo = ObjectRegistry.get(
            if (rewardAd == null) 0.toString() else rewardAd.hashCode()
                .toString(), RewardAdInfo::class.java
        )
        RewardAdLogger.logInfo(
            if (adInfo == null) null else adInfo.trackId,
            "release rewardAd"
        )
    }
}
