/*
 * Wraps the CDN domains part of the remote switch config and turns it back into JSON.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import org.json.JSONObject

/** The SDK's config within the remote switch config. */
class Config {
    @JvmField
    var cdn_domains_config: AllianceColdConfig.CdnDomainsConfig? = null

    /**
     * A null cdn_domains_config drops the key, so the result is an empty object.
     */
    fun toJson(): JSONObject = JSONObject().put("cdn_domains_config", cdn_domains_config?.toJson())
}
