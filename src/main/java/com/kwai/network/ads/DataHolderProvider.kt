/*
 * Maps a key to its string value on request.
 */
package com.kwai.network.ads

/** Answers the ad screen's data holder keys. */
interface DataHolderProvider {
    fun onAction(key: String): String
}
