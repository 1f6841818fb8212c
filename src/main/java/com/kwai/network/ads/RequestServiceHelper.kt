/*
 * Builds outgoing request URLs and optionally encrypts request bodies. buildSignedUrl swaps in the
 * host NetIdcManager reports for the cached host type. It adds a keyed-hash signature to the
 * request's parameters when the request asks for one, then appends every parameter as a query
 * entry. tryEncryptRequest separately replaces the URL and body with encrypted versions when the
 * request needs it and the security tool is ready, returning the plain URL otherwise.
 */
package com.kwai.network.ads

import android.net.Uri
import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.library.adnet.tool.Tool
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object RequestServiceHelper {

    /**
     * "unknown" marks the host type as not yet resolved; getHostType replaces it once and then
     * returns the cached value.
     */
    var currentHostType = "unknown"



    fun buildSignedUrl(params: NetworkRequestSender.RequestParams): String {
        var uriBuilder = Uri.parse(params.url).buildUpon()

        val host = NetIdcManager.getCurrentHost(getHostType(), params.url)

        val builder = params.hostList?.takeIf { it.isNotEmpty() }?.takeIf { TextUtils.isEmpty(host).not() }?.let {
            val uri: Uri = uriBuilder.build()
            val schemeAndHost = "${uri.scheme}://$host"
            Uri.parse(if (!TextUtils.isEmpty(uri.path)) "$schemeAndHost${uri.path}" else schemeAndHost).buildUpon()
        }

        builder?.let { uriBuilder = it }

        if (params is SignableRequest && params.needSign()) {
            var signature = ""

            // The signature is computed with Mac over content derived from the body, keyed with
            // the SDK config token, and encoded by SignatureConfig.
            val content =
                Tool.inputContent(params.body ?: "")

            val secretKey = CommonUtils.getSdkConfig().token ?: ""
            try {
                val algorithm = Tool.algorithm()
                val mac = Mac.getInstance(algorithm)
                mac.init(SecretKeySpec(secretKey.toByteArray(), algorithm))
                val signBytes = mac.doFinal(content.toByteArray())
                signature = SignatureConfig.getInstance().encode(signBytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // sign is written into the same map appended below, so it ends up as a query
            // parameter; if signing threw it holds an empty string.
            params.params["sign"] = signature
        }
        val queryParams = (params as SignableRequest).params
        if (queryParams != null && queryParams.size > 0) {
            for ((key, value) in queryParams) {
                uriBuilder.appendQueryParameter(key, value)
            }
        }
        return uriBuilder.toString()
    }

    fun getHostType(): String {
        if (currentHostType != "unknown") {
            AdLogger.info("RequestServiceHelper", "inited : $currentHostType")
            return currentHostType
        }
        // The beta test host is only used in debug mode when enabled in the debug preferences.
        currentHostType = if (CommonUtils.isDebugMode() && ServiceManager.getContext() != null &&
            SharedPreferencesHelper.getBoolean("alliance_sp_debug", "alliance_key_enable_beta_test_net", false)
        ) {
            "white"
        } else {
            "api"
        }
        AdLogger.info("RequestServiceHelper", "init getHostType : $currentHostType")
        return currentHostType
    }

    fun getCurrentHost(): String {
        val hostType = getHostType()
        try {
            val currentHost = NetIdcManager.currentUsingHostMap[hostType]
            AdLogger.info("NetIdcManager", "currentUsingHost Type = $hostType,currentHost = $currentHost")
            if (!currentHost.isNullOrEmpty()) {
                return currentHost
            }
        } catch (e: Exception) {
            AdLogger.error("NetIdcManager", "currentUsingHost error", e)
        }
        return ""
    }

    fun tryEncryptRequest(url: String, params: NetworkRequestSender.RequestParams): String {
        if (params.needEncrypt() && SecurityRequestManager.newSecurityRequest.isReady()) {
            AdLogger.info("RequestServiceHelper", "KSTE tryEncryptRequest")
            val tool: SecurityRequestTool = if (SecurityRequestManager.newSecurityRequest.isReady()) {
                AdLogger.debug("KSTESignDecryptRequestTool", "getCurrentTool newSecurityRequest")
                SecurityRequestManager.newSecurityRequest
            } else {
                AdLogger.debug("KSTESignDecryptRequestTool", "getCurrentTool defaultSecurityRequest")
                SecurityRequestManager.defaultSecurityRequest
            }
            // The encrypted body and version header are set on the request only when both the body
            // and the encrypted URL come back non-empty; otherwise the request is left untouched
            // and the plain URL returned.
            val encryptBody: ByteArray? = tool.encrypt(params.body)
            val encryptUrl: String? = if (encryptBody != null && encryptBody.isNotEmpty()) {
                tool.getEncryptUrl(url).takeIf { TextUtils.isEmpty(it).not() }?.also {
                    (params as SignableRequest).apply {
                        this.encryptedBody = encryptBody
                        headers["SigCrypto-Version"] = tool.version
                    }
                } ?: run {
                    AdLogger.warn("RequestServiceHelper", "KSTE tryEncryptRequest getEncryptUrl error")
                    null
                }
            } else {
                AdLogger.warn("RequestServiceHelper", "KSTE tryEncryptRequest doEncrypt error")
                null
            }
            if (encryptUrl != null) {
                return encryptUrl
            }
        }
        return url
    }
}
