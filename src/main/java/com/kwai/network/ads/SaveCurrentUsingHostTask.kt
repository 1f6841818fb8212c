/*
 * A Runnable, so the save can be posted to another thread; the map is written as one JSON object,
 * with each host type as a key and its host as the value, replacing the earlier value.
 */
package com.kwai.network.ads

import org.json.JSONObject

/** Stores the current host of each host type where NetIdcConfig.loadCurrentUsingHost reads it. */
class SaveCurrentUsingHostTask(private val currentUsingHostMap: Map<String, String>) : Runnable {
    override fun run() {
        CrashCacheStore.save("alliance_sp_config", "net_idc_key_current_using", JSONObject(currentUsingHostMap).toString())
    }
}
