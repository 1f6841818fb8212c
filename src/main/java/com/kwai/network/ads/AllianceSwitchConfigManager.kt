/*
 * Fetches switch configuration from the network after a configurable delay, then persists it and
 * caches it in memory. refreshFromNetwork posts a delayed task on the main-thread scheduler that
 * sends a request through NetworkClient, and the parsed AllianceSwitchModel reaches updateConfig.
 * updateConfig hands two writes to CommonUtils.execute and then merges the switch items into
 * switchItemCache. One write stores each biz's items plus an index of biz names under
 * "alliance_sp_switch". The other stores the whole config, plus a separate CDN domains entry,
 * under "alliance_sp_config".
 */
package com.kwai.network.ads

import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import org.json.JSONArray
import org.json.JSONObject

object AllianceSwitchConfigManager {
    /**
     * Keyed by item key across every biz wrap, so an item from a later wrap replaces an earlier
     * one with the same key even when their biz differs.
     */
    val switchItemCache: MutableMap<String, AllianceSwitchModel.SwitchItemModel> = HashMap()
    fun refreshFromNetwork() {
        AllianceLogger.info("AllianceSwitchConfigManager", "refreshFromNetWork")
        // If SwitchProvider is not registered this is null, and the 5000 ms fallback in the
        // postDelayed call applies.
        val updateDelay = ServiceManager.get(SwitchProvider::class.java)
            ?.getLong(SwitchKey.SWITCH_UPDATE_DELAY_TIME, 5000L)
        AllianceLogger.info("SwitchKeyHelper", "getSwitchUpdateDelayTime:$updateDelay")
        // Without a registered MainThreadScheduler the safe call skips posting, so no request is
        // sent and the cache keeps its current contents.
        ServiceManager.get(MainThreadScheduler::class.java)?.postDelayed(
            Runnable {
                val fetcher = SwitchDataFetcher()
                val callback = ResponseCallback { responseData: AllianceSwitchModel -> updateConfig(responseData) }
                AllianceLogger.info("SwitchDataFetcher", "sendRequest")
                val request = fetcher.buildRequest()
                // The same applies here: if NetworkClient is absent, the request is built but
                // dropped without any error.
                ServiceManager.get(NetworkClient::class.java)
                    ?.execute(request, JsonResponseHandler(callback, AllianceSwitchModel::class.java))
            },
            updateDelay ?: 5000L
        )
    }

    fun updateCacheMap(itemWrap: AllianceSwitchModel.SwitchItemWrap?) {
        if (itemWrap == null || itemWrap.values == null) {
            return
        }
        try {
            AllianceLogger.info("AllianceSwitchConfigManager", "updateCacheMap")
            // Entries are merged, not replaced. Keys missing from this wrap keep their old cached
            // items. Example: a cache holding "a" and "b" plus a wrap with only "a" leaves "b"
            // unchanged.
            for (itemModel in itemWrap.values) {
                switchItemCache[itemModel.key] = itemModel
            }
        } catch (e: Exception) {
            AllianceLogger.error("AllianceSwitchConfigManager", "updateCacheMap error", e)
        }
    }

    /**
     * Locks on the object, so concurrent responses queue their saves and cache merges one response
     * at a time.
     */
    @Synchronized
    fun updateConfig(allianceSwitchModel: AllianceSwitchModel?) {
        saveSwitchItemsAsync(allianceSwitchModel)
        saveConfigAsync(allianceSwitchModel)
        // A null model or null switchItems leaves the cache untouched. Each wrap is merged in list
        // order, so the last wrap wins on a key conflict.
        allianceSwitchModel?.switchItems?.forEach { updateCacheMap(it) }
    }

    fun saveConfigAsync(allianceSwitchModel: AllianceSwitchModel?) {
        CommonUtils.execute {
            AllianceLogger.info("AllianceSwitchConfigManager", "writeConfigToSP")
            // With no config nothing is written, and the previously stored config stays as it was.
            if (allianceSwitchModel == null || allianceSwitchModel.config == null) {
                AllianceLogger.info("AllianceSwitchConfigManager", "allianceSwitchModel.config is empty")
            } else {
                val config: Config = allianceSwitchModel.config
                try {
                    AllianceLogger.info(
                        "AllianceSwitchConfigManager",
                        "NetIdcStore saveWholeConfig :" + config.toJson()
                            .toString()
                    )
                    CrashCacheStore.save(
                        "alliance_sp_config",
                        "key_alliance_sp_config",
                        config.toJson().toString()
                    )
                    AllianceLogger.info("AllianceSwitchConfigManager", "NetIdcStore saveWholeConfig success")
                } catch (e: Exception) {
                    AllianceLogger.error("AllianceSwitchConfigManager", "NetIdcStore saveWholeConfig error", e)
                }

                //单独处理CdnDomainsConfig
                val cdnDomainsConfig: AllianceColdConfig.CdnDomainsConfig? = config.cdn_domains_config
                // The CDN domains entry is written only for a non-empty list. An empty or missing
                // list keeps the previously stored value, and a failed whole-config save does not
                // stop this write.
                if (cdnDomainsConfig == null || cdnDomainsConfig.configs == null || cdnDomainsConfig.configs.isEmpty()) {
                    AllianceLogger.info(
                        "AllianceSwitchConfigManager",
                        "NetIdcStore updateCdnDomainsConfig cdnDomainsConfig is empty"
                    )
                } else {
                    try {
                        AllianceLogger.info(
                            "AllianceSwitchConfigManager",
                            "NetIdcStore updateCdnDomainsConfig :" + cdnDomainsConfig.toJson().toString()
                        )
                        CrashCacheStore.save(
                            "alliance_sp_config",
                            "key_alliance_sp_cdn_domains_config",
                            cdnDomainsConfig.toJson().toString()
                        )
                        AllianceLogger.info("AllianceSwitchConfigManager", "NetIdcStore updateCdnDomainsConfig success")
                    } catch (e: Exception) {
                        AllianceLogger.error(
                            "AllianceSwitchConfigManager",
                            "NetIdcStore updateCdnDomainsConfig error",
                            e
                        )
                    }
                }
            }
        }
    }

    fun saveSwitchItemsAsync(allianceSwitchModel: AllianceSwitchModel?) {
        CommonUtils.execute {
            AllianceLogger.info("AllianceSwitchConfigManager", "writeSwitchToSP")
            try {
                // The labeled return leaves only the lambda passed to execute. In this case no biz
                // entry or index is rewritten.
                if (allianceSwitchModel == null || allianceSwitchModel.switchItems == null) {
                    AllianceLogger.info("AllianceSwitchConfigManager", "allianceSwitchModel is empty")
                    return@execute
                }
                // Collects, in list order, the biz of each wrap actually written, so the index
                // lists only stored entries.
                val bizs: MutableList<String?> = ArrayList()
                for (itemWrap in allianceSwitchModel.switchItems) {
                    // Wraps with no biz are skipped because biz is the storage key.
                    if (itemWrap == null || TextUtils.isEmpty(itemWrap.biz)) {
                        AllianceLogger.warn("AllianceSwitchConfigManager", "saveAll: itemWrap为空，或者biz为空")
                        continue
                    }
                    val itemWrapJson = JSONObject()
                    val biz: String? = itemWrap.biz
                    if (biz != null && biz != "") {
                        CommonUtils.putString(itemWrapJson, "biz", itemWrap.biz)
                    }
                    CommonUtils.putValues(itemWrapJson, "values", itemWrap.values)
                    val json = itemWrapJson.toString()
                    bizs.add(itemWrap.biz)
                    // Each wrap is stored under its own biz name as a JSON object holding biz and
                    // values.
                    CrashCacheStore.save("alliance_sp_switch", itemWrap.biz, json)
                }
                val jsonArray = JSONArray()
                for (biz in bizs) {
                    jsonArray.put(biz)
                }
                // The index is written only after the loop. An exception mid-loop jumps to the
                // catch, so the per-biz entries saved before it stay but the index keeps its old
                // value.
                CrashCacheStore.save(
                    "alliance_sp_switch",
                    "key_alliance_sp_switch_biz",
                    jsonArray.toString()
                )
            } catch (e: Exception) {
                AllianceLogger.error("AllianceSwitchConfigManager", "writeSwitchToSP error", e)
            }
        }
    }
}
