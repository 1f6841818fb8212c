package com.kwai.network.ads

import org.json.JSONObject

fun interface ResponseCallback<T> {
    fun onSuccess(data: T)
}

/** Sends a request and hands the response to the handler. */
interface NetworkClient {
    fun execute(request: NetworkRequestSender.RequestParams, handler: JsonResponseHandler<*>)
}

/** Turns a JSON response into a [type] and hands it to the callback. */
class JsonResponseHandler<T>(val callback: ResponseCallback<T>, val type: Class<T>)

class NetworkRequestSender {
    /** A request: its URL, the hosts it may go to (empty: the URL's own), its body. */
    open class RequestParams @JvmOverloads constructor(
        val url: String,
        val hostList: List<String>? = null,
        val body: String? = null,
        private val encrypt: Boolean = false,
    ) {
        fun needEncrypt() = encrypt
    }
}

/** A request that may be signed; its query params and headers are filled in before sending. */
open class SignableRequest @JvmOverloads constructor(
    url: String,
    hostList: List<String>? = null,
    body: String? = null,
    encrypt: Boolean = false,
    private val sign: Boolean = true,
) : NetworkRequestSender.RequestParams(url, hostList, body, encrypt) {
    val params: MutableMap<String, String> = LinkedHashMap()
    val headers: MutableMap<String, String> = LinkedHashMap()
    var encryptedBody: ByteArray? = null

    fun needSign() = sign
}

/** How signature bytes are written into the "sign" parameter. */
class SignatureConfig private constructor() {
    fun encode(bytes: ByteArray): String =
        throw UnsupportedOperationException("SignatureConfig.encode: request signing comes with the network and server issue")

    companion object {
        private val INSTANCE = SignatureConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** A request encryption tool. None is loaded yet, so it is not ready. */
open class SecurityRequestTool {
    open val version: String
        get() = throw UnsupportedOperationException("SecurityRequestTool: request encryption comes with the network and server issue")

    open fun isReady(): Boolean = false

    open fun encrypt(body: String?): ByteArray? =
        throw UnsupportedOperationException("SecurityRequestTool.encrypt: request encryption comes with the network and server issue")

    open fun getEncryptUrl(url: String): String? =
        throw UnsupportedOperationException("SecurityRequestTool.getEncryptUrl: request encryption comes with the network and server issue")
}

object SecurityRequestManager {
    @JvmStatic
    var newSecurityRequest = SecurityRequestTool()

    @JvmStatic
    var defaultSecurityRequest = SecurityRequestTool()
}

/** The state of one CDN host. */
class CdnHostState

/** Stores the current host of each host type where NetIdcConfig.loadCurrentUsingHost reads it. */
class SaveCurrentUsingHostTask(private val currentUsingHostMap: Map<String, String>) : Runnable {
    override fun run() {
        CrashCacheStore.save("alliance_sp_config", "net_idc_key_current_using", JSONObject(currentUsingHostMap).toString())
    }
}
