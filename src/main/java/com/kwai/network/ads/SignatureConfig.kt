/*
 * A singleton encoder whose encode gives two characters per byte: the bytes 0x0A and -1 become
 * "0aff", because the formatter treats a Byte as unsigned.
 */
package com.kwai.network.ads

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
