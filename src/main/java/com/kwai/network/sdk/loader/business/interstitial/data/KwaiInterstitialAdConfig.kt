/*
 * Bundles what an interstitial loader reports to: the load listener, which the Builder's
 * constructor requires, and an optional show listener.
 */
package com.kwai.network.sdk.loader.business.interstitial.data

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener

class KwaiInterstitialAdConfig private constructor(builder: Builder) {
    val adLoadListener: IKwaiAdLoadListener<KwaiInterstitialAd> = builder.adLoadListener
    val interstitialAdListener: IKwaiInterstitialAdListener? = builder.interstitialAdListener

    class Builder(internal val adLoadListener: IKwaiAdLoadListener<KwaiInterstitialAd>) {
        internal var interstitialAdListener: IKwaiInterstitialAdListener? = null

        /**
         * Not calling this, or passing null, leaves interstitialAdListener null.
         */
        fun withKwaiInterstitialAdListener(listener: IKwaiInterstitialAdListener?) = apply { interstitialAdListener = listener }
        /**
         * Reads the builder at this point, so later changes don't reach the config.
         */
        fun build() = KwaiInterstitialAdConfig(this)
    }
}
