package com.kwai.network.ads

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager

/**
 * Reads the remote switches (AllianceSwitchConfigManager's items) by key. RemoteConfigProvider is
 * the same service under its other name.
 */
interface SwitchProvider {
    fun getLong(key: String, defaultValue: Long): Long
    fun getSwitch(key: String, defaultValue: Boolean): Boolean
}

typealias RemoteConfigProvider = SwitchProvider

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

/** Builds the request for the remote switch config. */
class SwitchDataFetcher {
    fun buildRequest(): NetworkRequestSender.RequestParams =
        throw UnsupportedOperationException("SwitchDataFetcher.buildRequest: the switch config request comes with the network and server issue")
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
