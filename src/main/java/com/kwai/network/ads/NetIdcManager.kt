/*
 * Tracks which host each host type currently uses, out of the host lists in cdnConfigMap, whose
 * first entry is the main host. updateHost records a switch, refreshes the host's list index and
 * saves the whole map in the background. tryBackToMainHost pings the main host and switches back
 * to it when it answers. getCurrentHost falls back to the URL's own host, and isAvailable reports
 * whether initialization, a context and both maps are in place.
 */
package com.kwai.network.ads

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import org.json.JSONException
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

object NetIdcManager {

    val hostStateMap: ConcurrentHashMap<String, CdnHostState> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Host type to the host now in use; an empty map makes isAvailable false.
     */
    val currentUsingHostMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Host type to the position of the current host in its configured list, kept in step by
     * updateHost.
     */
    val hostIndexMap: ConcurrentHashMap<String, Int> by lazy {
        ConcurrentHashMap()
    }

    val cdnConfigMap: ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem> by lazy {
        ConcurrentHashMap()
    }

    @Volatile
    var initialized = false
    var hostReady = false
    var appContext: Context? = null
    /**
     * Null until isNetIdcEnabled first runs, then holds its cached answer.
     */
    var netIdcEnabled: Boolean? = null

    fun updateHost(hostType: String, host: String) {
        // The host must be stored before getHostIndex runs, since that method looks it up in this
        // map.
        currentUsingHostMap.put(hostType, host)
        hostIndexMap.put(hostType, getHostIndex(hostType))
        AdLogger.info(
            "NetIdcManager",
            "updateHost hostType = $hostType,index = ${hostIndexMap[hostType]}, host = $host"
        )
        AdLogger.info("NetIdcStore", "saveCurrentUsingHost = $currentUsingHostMap")
        CommonUtils.runAsync(SaveCurrentUsingHostTask(currentUsingHostMap))
    }

    @Throws(JSONException::class)
    fun tryBackToMainHost(hostType: String): Boolean {
        // Example: hosts [a, b] with b in use gives main host a, so a is pinged and, if it
        // answers, becomes the current host with index 0. With a already in use no ping is made
        // and the result is true.
        val mainHost = getMainHost(hostType)
        var usingHost = currentUsingHostMap[hostType] ?: ""
        var isSame = TextUtils.equals(usingHost, mainHost)
        val pingSuccess = if (mainHost.isNotEmpty() && !isSame) {
            val tryBackSuccess = try {
                // Blocks the calling thread for up to 3000 ms.
                InetAddress.getByName(mainHost).isReachable(3000)
            } catch (e: Exception) {
                AdLogger.error("NetIdcManager", "pingHost error", e)
                false
            }
            if (tryBackSuccess) {
                updateHost(hostType, mainHost)
                HostSwitchReporter.getInstance().report(usingHost, mainHost, true, null)
            }
            tryBackSuccess
        } else {
            false
        }
        AdLogger.info(
            "NetIdcManager",
            "tryBack2MainHost hostType = $hostType usingHost = $usingHost mainHost = $mainHost pingSuccess = $pingSuccess"
        )
        return isSame || pingSuccess
    }


    fun getHostIndex(hostType: String): Int {
        val cdnConfigItem = cdnConfigMap[hostType]
        val hostList = cdnConfigItem?.hosts
        val usingHost = currentUsingHostMap[hostType] ?: ""
        // Returns 0 when the type has no host list or no current host; indexOf gives -1 for a host
        // not in the list, which is also turned into 0.
        if (hostList == null || hostList.isEmpty() || usingHost.isEmpty()) {
            return 0
        }
        var currentIndex = hostList.indexOf(usingHost)
        if (currentIndex <= 0) {
            currentIndex = 0
        }
        return currentIndex
    }

    fun getCurrentHost(hostType: String, originalUrl: String): String? {
        return try {
            val currentUsingHost = currentUsingHostMap[hostType]
            AdLogger.info(
                "NetIdcManager",
                "currentUsingHost Type = $hostType,originalUrl = $originalUrl, currentHost = $currentUsingHost"
            )
            // With no recorded host the URL's own host is used, which is null for a URL without
            // one.
            if (currentUsingHost.isNullOrEmpty()) {
                Uri.parse(originalUrl).host
            } else {
                currentUsingHost
            }
        } catch (e: Exception) {
            AdLogger.error("NetIdcManager", "currentUsingHost error", e)
            null
        }
    }

    fun isNetIdcEnabled(): Boolean {
        // The remote switch is read once and defaults to on, both when the provider is absent and
        // when reading throws.
        if (netIdcEnabled == null) {
            try {
                netIdcEnabled =
                    ServiceManager.get(RemoteConfigProvider::class.java)?.getSwitch(SwitchKeys.SWITCH_ENABLE_FEATURE_NET_IDC, true) ?: true
            } catch (e: Exception) {
                AdLogger.error("NetIdcManager", "enableNetIdc error", e)
                netIdcEnabled = true
            }
        }
        return netIdcEnabled!!
    }

    fun getMainHost(hostType: String): String {
        val cdnConfigItem = cdnConfigMap[hostType]
        val hostList = cdnConfigItem?.hosts
        return if (hostList != null && hostList.isNotEmpty()) {
            hostList[0]
        } else {
            ""
        }
    }

    fun isAvailable() =
        initialized && appContext != null && cdnConfigMap.isNotEmpty() && currentUsingHostMap.isNotEmpty()
}
