package com.kwai.network.ads

import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest

private const val ADS_ISSUE = "comes with the ad loading and showing issue"

/** The reward ad being shown; it is told when the ad shows. */
interface RewardAdController {
    fun onAdShown()
}

/** One loaded reward ad. */
class RewardAdSession

class RewardAdInfo {
    var trackId: String? = null
}

/** Builds and sends the reward ad request to the ad server. */
class RewardAdRequester private constructor() {
    fun toRequestParams(request: KwaiRewardAdRequest?): Map<String, String> =
        throw UnsupportedOperationException("RewardAdRequester.toRequestParams: the reward ad request $ADS_ISSUE")

    fun createRequest(
        params: Map<String, String>, request: KwaiRewardAdRequest?, sign: Boolean, failedCallback: RewardFailedCallback,
    ): NetworkRequestSender.RequestParams =
        throw UnsupportedOperationException("RewardAdRequester.createRequest: the reward ad request $ADS_ISSUE")

    fun send(
        request: NetworkRequestSender.RequestParams, successCallback: RewardSuccessCallback, failedCallback: RewardFailedCallback,
    ): Unit = throw UnsupportedOperationException("RewardAdRequester.send: the reward ad request $ADS_ISSUE")

    companion object {
        @JvmStatic
        val instance = RewardAdRequester()
    }
}

/** Takes the ad server's answer for a reward load. */
class RewardSuccessCallback(val loader: RewardAdLoader, val request: KwaiRewardAdRequest?)

/** Takes a failed reward load. */
class RewardFailedCallback(val loader: RewardAdLoader)

object TrackIdGenerator {
    @JvmStatic
    fun generate(tagId: String?): String =
        throw UnsupportedOperationException("TrackIdGenerator.generate: track ids of ad loads $ADS_ISSUE")
}

object ParamsHelper {
    /** The parameters every ad request carries. */
    @JvmStatic
    fun getCommonParams(): Map<String, String> =
        throw UnsupportedOperationException("ParamsHelper.getCommonParams: the ad request's common params $ADS_ISSUE")
}

/** The SDK's ad objects, by key. */
object ObjectRegistry {
    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? =
        throw UnsupportedOperationException("ObjectRegistry.get: registering loaded ads $ADS_ISSUE")
}

class AdStateStore {
    companion object {
        /** Whether an ad has loaded. */
        @Volatile
        @JvmStatic
        var loaded = false
    }
}

/** Takes the actions the ad screen sends: ad actions and conversions. */
interface RewardActionListener {
    fun onAction(action: AdActionEvent) {}
    fun onConversionAction(action: ConversionAction) {}
}

/** An action of the ad screen; parameters carry ACTION_TYPE and the action's data. */
class AdActionEvent(val parameters: Map<String, String>?)

class ConversionAction(val actionType: Int, val payload: String?)

/** A conversion (the ad's click target) to carry out, and who hears its outcome. */
class ConversionRequest(val actionType: Int, val payload: String?) {
    var listener: ConversionListener? = null
}

interface ConversionListener {
    fun onComplete(conversionSuccess: Boolean, url: String?, jumpResultSource: String?)
    fun onError(conversionSuccess: Boolean, errorReason: String?)
}
