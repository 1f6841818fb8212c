/*
 * A single-method interface, so a lambda can be passed, that takes the KwaiError of a failed load.
 */
package com.kwai.network.ads

import com.kwai.network.sdk.constant.KwaiError

/** Takes a failed ad load: a network or server error, or no ad. */
fun interface AdLoadFailedCallback {
    fun onFailed(error: KwaiError)
}
