package com.kwai.network.sdk.loader.business.interstitial.data

import android.app.Activity
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener

/** A loaded interstitial ad. */
interface KwaiInterstitialAd {
    fun isReady(): Boolean
    fun show(activity: Activity?)
}

class KwaiInterstitialAdRequest(tagId: String?) : KwaiAdRequest(tagId)

class KwaiInterstitialAdConfig private constructor(builder: Builder) {
    val adLoadListener: IKwaiAdLoadListener<KwaiInterstitialAd> = builder.adLoadListener
    val interstitialAdListener: IKwaiInterstitialAdListener? = builder.interstitialAdListener

    class Builder(internal val adLoadListener: IKwaiAdLoadListener<KwaiInterstitialAd>) {
        internal var interstitialAdListener: IKwaiInterstitialAdListener? = null

        fun withKwaiInterstitialAdListener(listener: IKwaiInterstitialAdListener?) = apply { interstitialAdListener = listener }
        fun build() = KwaiInterstitialAdConfig(this)
    }
}
