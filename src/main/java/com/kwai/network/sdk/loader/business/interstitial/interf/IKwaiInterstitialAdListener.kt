/*
 * Hears a showing interstitial: when it appears and when its playback completes.
 */
package com.kwai.network.sdk.loader.business.interstitial.interf

/** Hears an interstitial ad while it shows. */
interface IKwaiInterstitialAdListener {
    fun onAdShow()
    fun onAdPlayComplete()
}
