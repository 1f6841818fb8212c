/*
 * Builds the POST that fetches the remote switch config; it is signed through SignableRequest's
 * default and goes to the hosts configured for the current host type.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adRequest.info.DeviceInfo
import com.kwai.network.sdk.KwaiAdSDK
import org.json.JSONObject

/** Builds the request for the remote switch config. */
class SwitchDataFetcher {
    /** A signed request to the current API host, carrying the app id, the SDK version and the device's country. */
    fun buildRequest(): NetworkRequestSender.RequestParams {
        // org.json drops a key whose value is null, so a missing SDK config or country code leaves
        // appId or country out of the body.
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
