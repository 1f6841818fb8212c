/*
 * Hears how init ended: onSuccess, or onFail with a KwaiError's code and message.
 */
package com.kwai.network.sdk.api

interface KwaiInitCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String?)
}
