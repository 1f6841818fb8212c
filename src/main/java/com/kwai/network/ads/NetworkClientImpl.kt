/*
 * Each request runs as one task on a shared pool of daemon threads, so pending requests do not
 * keep the process alive. Every outcome is posted back through the registered MainThreadScheduler.
 * A 2xx code sends the body text to handle; any other code, or an exception, goes to onFailure.
 */
package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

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
                // An encrypted body, when a SignableRequest carries one, is sent instead of the
                // plain body text.
                val body = signable?.encryptedBody ?: request.body?.toByteArray()
                // Set before the request's own headers, so a Content-Type among them replaces this
                // one.
                if (body != null) connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                signable?.headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                // Only a request with a body becomes a POST; one without stays the default GET.
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body) }
                }
                val code = connection.responseCode
                // A 204 counts as success and hands handle an empty text, which a model type then
                // fails to parse (-1); a 404 goes to onFailure with the reason phrase.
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
                // Timeouts, malformed URLs and I/O errors all reach the handler as code -1 with
                // the exception text.
                onMainThread { handler.onFailure(-1, e.toString()) }
            }
        }
    }

    private fun onMainThread(task: Runnable) {
        // With no MainThreadScheduler registered the task is not run, and the handler hears
        // nothing of the request.
        ServiceManager.get(MainThreadScheduler::class.java)?.postDelayed(task, 0)
    }

    companion object {
        /**
         * Used for both the connect timeout and the read timeout.
         */
        private const val TIMEOUT_MILLIS = 15_000

        private val EXECUTOR = Executors.newCachedThreadPool { task ->
            Thread(task, "kwai-ad-sdk-net").apply { isDaemon = true }
        }
    }
}
