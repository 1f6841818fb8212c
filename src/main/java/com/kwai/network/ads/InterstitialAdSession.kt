/*
 * Holds the state of one interstitial load: its track id, config and event reporter, plus a
 * wrapper field that starts empty.
 */
package com.kwai.network.ads

import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig

/** One interstitial load. */
class InterstitialAdSession(val trackId: String?, val adConfig: KwaiInterstitialAdConfig, val eventReporter: EventReporter) {
    var adWrapper: InterstitialAdWrapper? = null
}
