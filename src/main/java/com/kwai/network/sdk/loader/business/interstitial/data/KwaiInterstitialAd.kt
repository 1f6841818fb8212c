/*
 * Lets a loaded interstitial report whether it is ready and show itself on an activity, which may
 * be null.
 */
package com.kwai.network.sdk.loader.business.interstitial.data

import android.app.Activity

/** A loaded interstitial ad. */
interface KwaiInterstitialAd {
    fun isReady(): Boolean
    fun show(activity: Activity?)
}
