package com.kwai.network.sdk

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.ads.CollectorProvider
import com.kwai.network.ads.CustomLogger
import com.kwai.network.ads.CustomLoggerImpl
import com.kwai.network.ads.KwaiCollectorProvider
import com.kwai.network.sdk.api.KwaiAdLoaderManager
import com.kwai.network.sdk.api.SdkConfig

/** The SDK's entry point. */
object KwaiAdSDK {
    const val SDK_VERSION = "1.0.0"

    @Volatile
    private var loaderManager: KwaiAdLoaderManager? = null

    @JvmStatic
    fun init(context: Context, config: SdkConfig): Unit =
        throw UnsupportedOperationException("KwaiAdSDK.init: SDK init (hosts, remote switches, the init callback) comes with the network, init and server issue")

    /** Sets the app context and registers the services this SDK provides; init starts with it. */
    @JvmStatic
    fun registerServices(context: Context) {
        ServiceManager.init(context)
        ServiceManager.register(CustomLogger::class.java, CustomLoggerImpl())
        ServiceManager.register(CollectorProvider::class.java, KwaiCollectorProvider())
    }

    @JvmStatic
    fun getSDKVersion(): String = SDK_VERSION

    /** The ad loaders' factory, or null before init has succeeded. */
    @JvmStatic
    fun getKwaiAdLoaderManager(): KwaiAdLoaderManager? = loaderManager
}
