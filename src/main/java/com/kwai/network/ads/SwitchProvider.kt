package com.kwai.network.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adRequest.info.DeviceInfo
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.kwai.network.sdk.KwaiAdSDK
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the remote switches (AllianceSwitchConfigManager's items) by key. RemoteConfigProvider is
 * the same service under its other name.
 */
interface SwitchProvider {
    fun getLong(key: String, defaultValue: Long): Long
    fun getSwitch(key: String, defaultValue: Boolean): Boolean
}

typealias RemoteConfigProvider = SwitchProvider

/**
 * The switch values of AllianceSwitchConfigManager's cache, which starts from the switch items the
 * last refresh saved. A value of another type than asked for gives the default.
 */
class SwitchProviderImpl : SwitchProvider {
    init {
        try {
            val bizs = JSONArray(CrashCacheStore.getString("alliance_sp_switch", "key_alliance_sp_switch_biz", "[]"))
            for (index in 0 until bizs.length()) {
                val json = CrashCacheStore.getString("alliance_sp_switch", bizs.optString(index), "")
                if (json.isNotEmpty()) {
                    AllianceSwitchConfigManager.updateCacheMap(
                        JsonResponseHandler.parse(json, AllianceSwitchModel.SwitchItemWrap::class.java)
                    )
                }
            }
        } catch (e: Exception) {
            AllianceLogger.error("SwitchProvider", "read saved switch items error", e)
        }
    }

    private fun value(key: String) = AllianceSwitchConfigManager.switchItemCache[key]?.value

    override fun getLong(key: String, defaultValue: Long): Long = (value(key) as? Number)?.toLong() ?: defaultValue

    override fun getSwitch(key: String, defaultValue: Boolean): Boolean = value(key) as? Boolean ?: defaultValue
}

/** The keys of the remote switches. SwitchKey is the same set under its other name. */
object SwitchKeys {
    const val SWITCH_UPDATE_DELAY_TIME = "switchUpdateDelayTime"
    const val SWITCH_ENABLE_FEATURE_NET_IDC = "enableFeatureNetIdc"
    const val SWITCH_ENABLE_VIDEO_PRELOAD = "enableVideoPreload"
}

typealias SwitchKey = SwitchKeys

/** Runs tasks on the main thread. */
interface MainThreadScheduler {
    fun postDelayed(task: Runnable, delayMillis: Long)
}

class MainThreadSchedulerImpl : MainThreadScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}

/** Builds the request for the remote switch config. */
class SwitchDataFetcher {
    /** A signed request to the current API host, carrying the app id, the SDK version and the device's country. */
    fun buildRequest(): NetworkRequestSender.RequestParams {
        val body = JSONObject()
            .put("appId", CommonUtils.getSdkConfig()?.appId)
            .put("sdkVersion", KwaiAdSDK.getSDKVersion())
            .put("country", DeviceInfo.create().geoInfo?.countryCode)
        return SignableRequest(
            "https://" + NetIdcConfig.defaultApiHosts[0] + "/rest/alliance/config/switch",
            NetIdcManager.cdnConfigMap[RequestServiceHelper.getHostType()]?.hosts,
            body.toString(),
        )
    }
}

object PreloadSwitch {
    /** On unless the remote switch turns it off. */
    @JvmStatic
    fun isEnabled(): Boolean =
        ServiceManager.get(RemoteConfigProvider::class.java)?.getSwitch(SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD, true) ?: true
}

/** Preloads an ad's video into the cache. */
interface VideoPreloader {
    fun preload(context: Context, url: String?, startPosition: Long)
}

/** The registered VideoPreloader: VideoPreloadCache fetches the video into the cache. */
class VideoPreloaderImpl : VideoPreloader {
    override fun preload(context: Context, url: String?, startPosition: Long) {
        VideoPreloadCache.preload(context, url)
    }
}
