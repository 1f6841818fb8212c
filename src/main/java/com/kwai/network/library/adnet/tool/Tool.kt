/*
 * Supplies the signature's input, which is the body unchanged, and the algorithm name HmacSHA256.
 */
package com.kwai.network.library.adnet.tool

/** The request signature's input and algorithm: an HMAC-SHA256 of the request body. */
object Tool {
    @JvmStatic
    fun inputContent(body: String): String = body

    @JvmStatic
    fun algorithm(): String = "HmacSHA256"
}
