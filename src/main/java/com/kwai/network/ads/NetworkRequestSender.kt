/*
 * Only namespaces RequestParams, which SignableRequest extends and NetworkClient sends.
 */
package com.kwai.network.ads

class NetworkRequestSender {
    /** A request: its URL, the hosts it may go to (empty: the URL's own), its body. */
    open class RequestParams(
        val url: String,
        val hostList: List<String>? = null,
        val body: String? = null,
        private val encrypt: Boolean = false,
    ) {
        /**
         * Exposes the private encrypt flag for reading.
         */
        fun needEncrypt() = encrypt
    }
}
