/*
 * Starts the SDK and keeps its one piece of state, the loader factory that getKwaiAdLoaderManager
 * returns. init creates that factory as its last step before the success callback, so it stays
 * null until an init gets that far. An init stopped by a blank app id leaves it as it was.
 * registerServices can also be called on its own.
 */
package com.kwai.network.sdk

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.ads.AllianceSwitchConfigManager
import com.kwai.network.ads.CollectorProvider
import com.kwai.network.ads.CommonUtils
import com.kwai.network.ads.CustomLogger
import com.kwai.network.ads.CustomLoggerImpl
import com.kwai.network.ads.DefaultLogReporter
import com.kwai.network.ads.KwaiCollectorProvider
import com.kwai.network.ads.MainThreadScheduler
import com.kwai.network.ads.MainThreadSchedulerImpl
import com.kwai.network.ads.NetIdcConfig
import com.kwai.network.ads.NetIdcManager
import com.kwai.network.ads.NetworkClient
import com.kwai.network.ads.NetworkClientImpl
import com.kwai.network.ads.SwitchProvider
import com.kwai.network.ads.SwitchProviderImpl
import com.kwai.network.ads.UnCatchCrashMonitor
import com.kwai.network.ads.VideoPreloader
import com.kwai.network.ads.VideoPreloaderImpl
import com.kwai.network.library.base.constants.CleanablePaths
import com.kwai.network.sdk.api.KwaiAdLoaderManager
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.sdk.constant.KwaiError
import org.json.JSONObject

/** The SDK's entry point. */
object KwaiAdSDK {
    @Volatile
    private var loaderManager: KwaiAdLoaderManager? = null

    /**
     * Starts the SDK: keeps the config, the app context and the services, sets the SDK's root
     * folder, loads the hosts, reports a crash cached by the last init, starts the remote switch
     * refresh and tells the config's callback; a blank app id fails with INIT_PARAM_ERROR.
     */
    @JvmStatic
    fun init(context: Context, config: SdkConfig) {
        if (config.appId.isNullOrBlank()) {
            // initCallback may be null, and then a bad app id fails with no callback; null, "" and
            // "  " all fail here.
            config.initCallback?.onFail(KwaiError.INIT_PARAM_ERROR.code, KwaiError.INIT_PARAM_ERROR.msg)
            return
        }
        CommonUtils.sdkConfig = config
        registerServices(context)
        // putAll merges into the existing maps, so a second init adds or overwrites entries but
        // never clears old ones.
        NetIdcManager.cdnConfigMap.putAll(NetIdcConfig.loadCdnDomainsConfig())
        NetIdcManager.currentUsingHostMap.putAll(NetIdcConfig.loadCurrentUsingHost())
        // Taken from ServiceManager, which registerServices initialised just above, so this line
        // must stay after that call.
        NetIdcManager.appContext = ServiceManager.getContext()
        // Set only after the maps and the context are in place.
        NetIdcManager.initialized = true
        // The cached entry is split into time and message and reported as an alliance_init_crash
        // event.
        UnCatchCrashMonitor.initAndReportCacheData(CleanablePaths.CACHE_PATH_INIT_CRASH_TAG) { (time, message) ->
            DefaultLogReporter.instance.report("alliance_init_crash", JSONObject().put("time", time).put("message", message))
        }
        AllianceSwitchConfigManager.refreshFromNetwork()
        // A repeated init replaces the manager; loaders built from the old one are not touched
        // here.
        loaderManager = KwaiAdLoaderManager()
        config.initCallback?.onSuccess()
    }

    /** Sets the app context and registers the services this SDK provides; init starts with it. */
    @JvmStatic
    fun registerServices(context: Context) {
        ServiceManager.init(context)
        ServiceManager.register(NetworkClient::class.java, NetworkClientImpl())
        ServiceManager.register(MainThreadScheduler::class.java, MainThreadSchedulerImpl())
        ServiceManager.register(SwitchProvider::class.java, SwitchProviderImpl())
        ServiceManager.register(CustomLogger::class.java, CustomLoggerImpl())
        ServiceManager.register(CollectorProvider::class.java, KwaiCollectorProvider())
        ServiceManager.register(VideoPreloader::class.java, VideoPreloaderImpl())
    }

    @JvmStatic
    fun getSDKVersion(): String = "1.0.0"

    /** The ad loaders' factory, or null before init has succeeded. */
    @JvmStatic
    fun getKwaiAdLoaderManager(): KwaiAdLoaderManager? = loaderManager
}
