package com.kwai.network.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.feature.reward.kwai.KwaiRewardScreen
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The reward ad being shown; it is told when the ad shows. */
interface RewardAdController {
    fun onAdShown()
}

/** One loaded reward ad: the KwaiRewardAd the app gets. It shows once, on the reward screen. */
class RewardAdSession(val loader: RewardAdLoader, val adInfo: KNAdInfo) : KwaiRewardAd {
    val trackId: String? = loader.trackId
    private var shown = false

    override fun isReady(): Boolean = !shown

    override fun show(activity: Activity?) {
        if (activity == null || shown) {
            RewardAdLogger.logWarn(trackId, "reward show skipped, activity=$activity shown=$shown")
            return
        }
        shown = true
        KwaiRewardScreen(activity, this).show()
    }
}

class RewardAdInfo {
    var trackId: String? = null
}

/** Builds and sends the ad requests (reward and interstitial) to the ad server. */
class RewardAdRequester private constructor() {
    /** The common params, the tag id, then the request's ext params. */
    fun toRequestParams(request: KwaiAdRequest?): Map<String, String> {
        val params = LinkedHashMap(ParamsHelper.getCommonParams())
        params["tag_id"] = request?.tagId ?: ""
        request?.let { params.putAll(it.extParams) }
        return params
    }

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
            failedCallback.onFailed(KwaiError(KwaiError.NETWORK_ERROR.code, "no network client"))
            return
        }
        val callback = object : ResponseCallback<KNAdInfo?> {
            override fun onSuccess(data: KNAdInfo?) {
                // An answer without a creative carries no ad.
                if (data == null || data.creativeId == 0L) failedCallback.onFailed(KwaiError.NO_AD) else successCallback.onSuccess(data)
            }
        }
        @Suppress("UNCHECKED_CAST")
        client.execute(request, object : JsonResponseHandler<KNAdInfo?>(callback, KNAdInfo::class.java as Class<KNAdInfo?>) {
            override fun onFailure(code: Int, msg: String?) {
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

/** Takes the ad server's answer for a reward load: the ad becomes the session the listener gets. */
class RewardSuccessCallback(val loader: RewardAdLoader, val request: KwaiRewardAdRequest?) : ResponseCallback<KNAdInfo?> {
    override fun onSuccess(data: KNAdInfo?) {
        val session = RewardAdSession(loader, data!!)
        ObjectRegistry.register(session.hashCode().toString(), RewardAdInfo().apply { trackId = loader.trackId })
        loader.rewardAd = session
        RewardAdLogger.logInfo(loader.trackId, "reward request success")
        loader.adConfig.adLoadListener.onAdLoadSuccess(loader.trackId, session)
    }
}

/** Takes a failed ad load: a network or server error, or no ad. */
fun interface AdLoadFailedCallback {
    fun onFailed(error: KwaiError)
}

/** Takes a failed reward load. */
class RewardFailedCallback(val loader: RewardAdLoader) : AdLoadFailedCallback {
    override fun onFailed(error: KwaiError) {
        RewardAdLogger.logError(loader.trackId, "reward request failed $error")
        loader.adConfig.adLoadListener.onAdLoadFailed(loader.trackId, error)
    }
}

object TrackIdGenerator {
    private val counter = AtomicLong()

    /** A track id unique to one ad load. */
    @JvmStatic
    fun generate(tagId: String?): String = "${tagId}_${System.currentTimeMillis()}_${counter.incrementAndGet()}"
}

object ParamsHelper {
    /** The parameters every ad request carries. */
    @JvmStatic
    fun getCommonParams(): Map<String, String> {
        val config = CommonUtils.getSdkConfig()
        return linkedMapOf(
            "app_id" to (config?.appId ?: ""),
            "app_name" to (config?.appName ?: ""),
            "sdk_version" to KwaiAdSDK.getSDKVersion(),
            "os" to "android",
        )
    }
}

/** The SDK's ad objects, by key. */
object ObjectRegistry {
    private val objects = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun register(key: String, value: Any) {
        objects[key] = value
    }

    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? = objects[key]?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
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

    /** Opens the payload (the ad's click URL) with an ACTION_VIEW intent and tells the listener the outcome. */
    fun execute(context: Context?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payload))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
            listener?.onComplete(true, payload, "intent")
        } catch (e: Exception) {
            listener?.onError(false, e.toString())
        }
    }
}

interface ConversionListener {
    fun onComplete(conversionSuccess: Boolean, url: String?, jumpResultSource: String?)
    fun onError(conversionSuccess: Boolean, errorReason: String?)
}
