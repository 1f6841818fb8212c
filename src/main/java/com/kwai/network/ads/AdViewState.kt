/*
 * A screen-state callback invoked once the ad has been shown.
 */
package com.kwai.network.ads

/** The state of the ad screen. */
interface AdViewState {
    fun onAdShown()
}
