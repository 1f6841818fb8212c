/*
 * Adds mutable query params, headers and an optional encrypted body to RequestParams.
 * NetworkClientImpl sends the headers and prefers encryptedBody over the plain body. Unlike
 * encrypt, sign defaults to true.
 */
package com.kwai.network.ads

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
