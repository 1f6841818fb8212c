package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

fun interface ResponseCallback<T> {
    fun onSuccess(data: T)
}

/** Sends a request and hands the response to the handler. */
interface NetworkClient {
    fun execute(request: NetworkRequestSender.RequestParams, handler: JsonResponseHandler<*>)
}

/** Turns a JSON response into a [type] and hands it to the callback. */
open class JsonResponseHandler<T>(val callback: ResponseCallback<T>, val type: Class<T>) {
    /** Parses the server's answer and hands it on; an unreadable answer goes to [onFailure], a failure is logged, not thrown. */
    fun handle(response: String) {
        val data = try {
            parse(response, type)
        } catch (e: Exception) {
            return onFailure(-1, "unreadable answer: $e")
        }
        try {
            callback.onSuccess(data)
        } catch (e: Exception) {
            AdLogger.error("JsonResponseHandler", "handle ${type.simpleName} error", e)
        }
    }

    /** The request failed (code -1 when no HTTP answer came); logged. */
    open fun onFailure(code: Int, msg: String?) {
        AdLogger.warn("JsonResponseHandler", "request for ${type.simpleName} failed: $code $msg")
    }

    companion object {
        /** A String type takes the text as it is; any other model is filled from the JSON object. */
        @Suppress("UNCHECKED_CAST")
        fun <T> parse(text: String, type: Class<T>): T =
            if (type == String::class.java) text as T else fromJson(JSONObject(text), type) as T

        /** A new [type] whose public fields take the JSON values of the same names. */
        private fun fromJson(json: JSONObject, type: Class<*>): Any {
            val model = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            for (field in type.fields) {
                if (!Modifier.isStatic(field.modifiers) && json.has(field.name)) {
                    convert(json.get(field.name), field.type, field.genericType)?.let { field.set(model, it) }
                }
            }
            return model
        }

        private fun convert(value: Any?, type: Class<*>, generic: Type?): Any? = when {
            value == null || value == JSONObject.NULL -> null
            value is JSONArray && List::class.java.isAssignableFrom(type) -> {
                val itemType = (generic as? ParameterizedType)?.actualTypeArguments?.get(0)
                val itemClass = (itemType as? Class<*>) ?: ((itemType as? ParameterizedType)?.rawType as? Class<*>) ?: Any::class.java
                (0 until value.length()).map { convert(value.get(it), itemClass, itemType) }
            }
            value is JSONObject && type != Any::class.java -> fromJson(value, type)
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
            type == String::class.java -> value.toString()
            else -> value
        }
    }
}

/**
 * The SDK's HTTP client: each request goes out through HttpURLConnection on a background thread,
 * to the URL RequestServiceHelper builds (signed, then encrypted when the security tool is ready),
 * with the request's headers and body; the answer goes to the handler on the main thread.
 */
class NetworkClientImpl : NetworkClient {
    override fun execute(request: NetworkRequestSender.RequestParams, handler: JsonResponseHandler<*>) {
        EXECUTOR.execute {
            try {
                val url = RequestServiceHelper.tryEncryptRequest(RequestServiceHelper.buildSignedUrl(request), request)
                AdLogger.info("NetworkClient", "request $url")
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                val signable = request as? SignableRequest
                val body = signable?.encryptedBody ?: request.body?.toByteArray()
                if (body != null) connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                signable?.headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                    onMainThread { handler.handle(text) }
                } else {
                    val message = connection.responseMessage
                    onMainThread { handler.onFailure(code, message) }
                }
                connection.disconnect()
            } catch (e: Exception) {
                AdLogger.error("NetworkClient", "request error", e)
                onMainThread { handler.onFailure(-1, e.toString()) }
            }
        }
    }

    private fun onMainThread(task: Runnable) {
        ServiceManager.get(MainThreadScheduler::class.java)?.postDelayed(task, 0)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15_000

        private val EXECUTOR = Executors.newCachedThreadPool { task ->
            Thread(task, "kwai-ad-sdk-net").apply { isDaemon = true }
        }
    }
}

class NetworkRequestSender {
    /** A request: its URL, the hosts it may go to (empty: the URL's own), its body. */
    open class RequestParams(
        val url: String,
        val hostList: List<String>? = null,
        val body: String? = null,
        private val encrypt: Boolean = false,
    ) {
        fun needEncrypt() = encrypt
    }
}

/** A request that may be signed; its query params and headers are filled in before sending. */
open class SignableRequest(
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
    /** Lowercase hex, two digits a byte. */
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    companion object {
        private val INSTANCE = SignatureConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/**
 * A request encryption tool. The SDK ships no encryption library, so this one is never ready: it
 * encrypts nothing and gives no encrypted URL, and requests go out as they are. A loaded tool
 * overrides all four.
 */
open class SecurityRequestTool {
    open val version: String
        get() = ""

    open fun isReady(): Boolean = false

    open fun encrypt(body: String?): ByteArray? = null

    open fun getEncryptUrl(url: String): String? = null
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
