package com.kwai.network.feature.interstitial.kwai

import com.kwai.network.ads.AdView

/** The interstitial ad screen. */
class KwaiInterstitialFragment : AdView {
    var firstFrameStarted = false

    override fun finish(): Unit =
        throw UnsupportedOperationException("KwaiInterstitialFragment.finish: the interstitial screen comes with the ad loading and showing issue")
}
