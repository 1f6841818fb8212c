/*
 * Gives the app a one-shot handle on a loaded interstitial: isReady reports whether it may still
 * show, and show opens KwaiInterstitialFragment for the ad data over the given activity.
 */
package com.kwai.network.ads

import android.app.Activity
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd

/** The loaded interstitial as the app sees it. */
class InterstitialAdWrapper(val data: InterstitialAdData) : KwaiInterstitialAd {
    private var shown = false

    /** An interstitial shows once. */
    override fun isReady(): Boolean = !shown

    override fun show(activity: Activity?) {
        // A null activity or a repeat call is logged and ignored, and neither changes the shown
        // flag.
        if (activity == null || shown) {
            InterstitialAdLogger.logWarn(data.trackId, "interstitial show skipped, activity=$activity shown=$shown")
            return
        }
        // Set before the fragment opens, so isReady turns false even if opening the fragment then
        // throws.
        shown = true
        KwaiInterstitialFragment(data).show(activity)
    }
}
