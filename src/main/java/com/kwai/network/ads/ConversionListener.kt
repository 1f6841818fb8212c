/*
 * Hears whether a conversion finished, with its URL and source, or failed, with its reason.
 */
package com.kwai.network.ads

interface ConversionListener {
    fun onComplete(conversionSuccess: Boolean, url: String?, jumpResultSource: String?)
    fun onError(conversionSuccess: Boolean, errorReason: String?)
}
