/*
 * The base answers with an empty version, false from isReady and null from both encryption
 * methods.
 */
package com.kwai.network.ads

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
