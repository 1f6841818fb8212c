/*
 * Reads network domain settings from the alliance_sp_config store. loadCdnDomainsConfig parses the
 * stored list of CDN domain items, has filterConfigByCountry pick one "api" item for the device's
 * country, then fills missing api hosts, api CDN URLs and the "white" entry with built-in
 * defaults, so callers always get both keys. loadCurrentUsingHost separately reads a flat JSON
 * object of hosts in use into a string map.
 */
package com.kwai.network.ads

import android.text.TextUtils
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import com.kwai.network.framework.adRequest.info.DeviceInfo
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

object NetIdcConfig {
    // 读取本地域名配置
    fun loadCdnDomainsConfig(): Map<String, AllianceColdConfig.CdnConfigItem> {
        var config = AllianceColdConfig.CdnDomainsConfig()
        // If reading or parsing fails part way, the error is logged and whatever items were added
        // so far still go on to country filtering.
        try {
            val storedJson = CrashCacheStore.getString(
                "alliance_sp_config",
                "key_alliance_sp_cdn_domains_config",
                "{}",
            )
            val json = JSONObject(storedJson)
            config.version = json.optInt("version")
            config.configs = ArrayList<AllianceColdConfig.CdnConfigItem>()
            val conArray = json.optJSONArray("configs")
            if (conArray != null) {
                for (index in 0 until conArray.length()) {
                    val item = AllianceColdConfig.CdnConfigItem().apply {
                        parseJson(conArray.optJSONObject(index))
                    }
                    config?.configs?.add(item)
                }
            }
        } catch (e: Exception) {
            AllianceLogger.error("NetIdcStore", "readIDCConfig error", e)
        }

        // 按照国家选取配置
        var currentConfig = filterConfigByCountry(config) as ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem>
        AllianceLogger.debug("NetIdcStore", "readIDCConfig = $currentConfig")
        AllianceLogger.info(
            "NetIdcStore",
            "checkAndUpdateCdnDomainsConfig: API hosts:${currentConfig["api"]?.hosts} "
                    + "cdn:${currentConfig["api"]?.cdnUrls}",
        )
        // 确保 api 和 white 域名配置有值
        if (currentConfig["api"] == null) {
            currentConfig["api"] = AllianceColdConfig.CdnConfigItem().apply {
                this.countries = arrayListOf("GLOBAL")
            }
        }
        // Hosts and CDN URLs are filled independently, so a stored item with hosts but no CDN URLs
        // keeps its hosts and gets defaultCdnUrls.
        if (currentConfig["api"]?.hosts.isNullOrEmpty()) {
            AllianceLogger.info( "NetIdcStore", "checkAndUpdateCdnDomainsConfig: API hosts using default config",)
            currentConfig["api"]?.apply {
                this.hosts = arrayListOf(*defaultApiHosts.toTypedArray())
            }
        }
        if (currentConfig["api"]?.cdnUrls.isNullOrEmpty()) {
            AllianceLogger.info( "NetIdcStore", "checkAndUpdateCdnDomainsConfig: API cdn using default config",)
            currentConfig["api"]?.apply {
                this.cdnUrls = arrayListOf(*defaultCdnUrls.toTypedArray())
            }
        }

        val whiteConfig = currentConfig["white"]
        var whiteHost = whiteConfig?.hosts
        // filterConfigByCountry only ever fills the "api" key, so at this point "white" is absent
        // and this built-in entry is what gets returned.
        if (whiteHost.isNullOrEmpty()) {
            AllianceLogger.info("NetIdcStore", "checkAndUpdateCdnDomainsConfig: WHITE_HOST hosts using default config",)
            currentConfig["white"] = AllianceColdConfig.CdnConfigItem().apply {
                this.countries = arrayListOf("GLOBAL")
                this.hosts = arrayListOf("ad-intl-web-beta.test.example")
                this.cdnUrls = arrayListOf("https://cdn.example/livelist.json")
            }
        }

        return currentConfig
    }

    val defaultApiHosts = listOf("api.host-one.example", "api.host-two.example", "api.host-three.example")
    val defaultCdnUrls = listOf("https://cdn.example/livelist.json")

    // 根据国家获取当前配置
    fun filterConfigByCountry(config:AllianceColdConfig.CdnDomainsConfig?): Map<String, AllianceColdConfig.CdnConfigItem> {
        // Without a country code the lookup falls back to "GLOBAL", so items listing GLOBAL then
        // also count as a country match.
        val countryCode = DeviceInfo.create().geoInfo?.countryCode?.uppercase(Locale.getDefault()) ?: "GLOBAL"
        val currentConfig = ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem>()
        var defaultConfig: AllianceColdConfig.CdnConfigItem? = null

        // A later matching item overwrites an earlier one for both the country pick and the GLOBAL
        // fallback. For example, with device country BR and items A{countries [BR], hosts [h1]}
        // and B{countries [GLOBAL]}, api becomes A; if A had no hosts, api would be B.
        config?.configs?.forEach { item ->
            item?.countries?.let { countries ->
                if (countries.contains(countryCode) && !item.hosts.isNullOrEmpty()) {
                    currentConfig["api"] = item
                    AllianceLogger.info("NetIdcStore", "getCurrentCountryConfig use $countryCode")
                }
                if (countries.contains("GLOBAL")) {
                    defaultConfig = item
                }
            }
        }

        // The GLOBAL item is used only when no country item with hosts matched; with neither, the
        // map stays empty and the caller adds defaults.
        if (currentConfig.isEmpty()) {
            defaultConfig?.let {
                currentConfig["api"] = it
                AllianceLogger.info("NetIdcStore", "getCurrentCountryConfig use Global")
            }
        }
        return currentConfig
    }

    // 读取当前使用的host
    fun loadCurrentUsingHost(): Map<String, String> {
        var currentUsingHostStr = ""
        var currentUsingHostMap = HashMap<String, String>()
        try {
            currentUsingHostStr = CrashCacheStore.getString(
                "alliance_sp_config",
                "net_idc_key_current_using",
                "",
            )
            // An empty stored string makes JSONObject throw a JSONException, which is ignored, so
            // a missing value yields an empty map without logging.
            var jsonObject = JSONObject(currentUsingHostStr)
            jsonObject.keys().forEach {
                val value:String = jsonObject.optString(it, "")
                // Empty values and the literal text "null" are both stored as an empty string.
                currentUsingHostMap[it] = if (TextUtils.isEmpty(value) || TextUtils.equals("null", value)) "" else value
            }
        } catch (e: JSONException){}
        catch (e: Exception) {
            AllianceLogger.error("NetIdcStore", "readCurrentUsingHost error", e)
        }

        var currentUsingHost:MutableMap<String, String> = ConcurrentHashMap<String, String>(currentUsingHostMap)

        AllianceLogger.debug("NetIdcStore", "readCurrentUsingHost = $currentUsingHost")
        return currentUsingHost
    }
}
