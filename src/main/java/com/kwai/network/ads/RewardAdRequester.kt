/*
 * One shared requester. toRequestParams builds the parameters, createRequest wraps them as a JSON
 * POST to the load path, and send runs the request through the registered NetworkClient. A parsed
 * KNAdInfo with a nonzero creativeId goes to the success callback. A missing client, a network
 * error, an unreadable answer or an empty answer all reach the failure callback as a KwaiError.
 */
package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.common.KwaiAdRequest

/** Builds and sends the ad requests (reward and interstitial) to the ad server. */
class RewardAdRequester private constructor() {
    /** The common params, the tag id, then the request's ext params. */
    fun toRequestParams(request: KwaiAdRequest?): Map<String, String> {
        val params = LinkedHashMap(ParamsHelper.getCommonParams())
        // A null request gives an empty tag_id and no ext params.
        params["tag_id"] = request?.tagId ?: ""
        // Put last, so an ext param named like an earlier key wins: ext {"os":"x"} replaces
        // "android".
        request?.let { params.putAll(it.extParams) }
        return params
    }

    /**
     * The params travel as the JSON body, the full default host list goes with them, and sign
     * chooses whether the request is signed.
     */
    fun createRequest(
        params: Map<String, String>, request: KwaiAdRequest?, sign: Boolean, failedCallback: AdLoadFailedCallback,
    ): NetworkRequestSender.RequestParams = SignableRequest(
        // The ad server's load path on the SDK's API host (RequestServiceHelper swaps in the current host).
        "https://" + NetIdcConfig.defaultApiHosts[0] + "/rest/alliance/ad/load",
        NetIdcConfig.defaultApiHosts, CommonUtils.toJson(params).toString(), sign = sign,
    )

    /** Sends the request through the SDK's network client; an error or an answer without an ad is a failed load. */
    fun send(
        request: NetworkRequestSender.RequestParams, successCallback: ResponseCallback<KNAdInfo?>, failedCallback: AdLoadFailedCallback,
    ) {
        val client = ServiceManager.get(NetworkClient::class.java)
        if (client == null) {
            // Reported at once on the calling thread, before anything is sent.
            failedCallback.onFailed(KwaiError(KwaiError.NETWORK_ERROR.code, "no network client"))
            return
        }
        val callback = object : ResponseCallback<KNAdInfo?> {
            // An exception thrown by successCallback is caught and logged in handle and never
            // becomes a failure.
            override fun onSuccess(data: KNAdInfo?) {
                // An answer without a creative carries no ad.
                if (data == null || data.creativeId == 0L) failedCallback.onFailed(KwaiError.NO_AD) else successCallback.onSuccess(data)
            }
        }
        // The cast changes only the static type; at runtime it is the same KNAdInfo class.
        @Suppress("UNCHECKED_CAST")
        client.execute(request, object : JsonResponseHandler<KNAdInfo?>(callback, KNAdInfo::class.java as Class<KNAdInfo?>) {
            override fun onFailure(code: Int, msg: String?) {
                // super logs first; an unreadable answer also lands here, with code -1, and is
                // reported as a network error.
                super.onFailure(code, msg)
                failedCallback.onFailed(KwaiError(KwaiError.NETWORK_ERROR.code, "${KwaiError.NETWORK_ERROR.msg} $code $msg"))
            }
        })
    }

    companion object {
        @JvmStatic
        val instance = RewardAdRequester()
    }
}
