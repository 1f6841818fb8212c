/*
 * Builds the parameters every ad request starts from; without an SDK config, app_id and app_name
 * are empty strings, and linkedMapOf keeps the keys in the order written.
 */
package com.kwai.network.ads

import com.kwai.network.sdk.KwaiAdSDK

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
