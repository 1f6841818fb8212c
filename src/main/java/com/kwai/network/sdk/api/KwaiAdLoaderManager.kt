/*
 * Creates a fresh loader on every call, one kind per ad format, and gives it the caller's config.
 * Nothing is cached, so two calls with one config yield two independent loaders.
 */
package com.kwai.network.sdk.api

import com.kwai.network.ads.InterstitialAdLoader
import com.kwai.network.ads.RewardAdLoader
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

/** Builds a loader per ad; each loader loads once. */
class KwaiAdLoaderManager {
    /**
     * Reward and interstitial loaders differ only in their config and request types.
     */
    fun buildRewardAdLoader(config: KwaiRewardAdConfig): IKwaiAdLoader<KwaiRewardAdRequest> = RewardAdLoader(config)

    fun buildInterstitialAdLoader(config: KwaiInterstitialAdConfig): IKwaiAdLoader<KwaiInterstitialAdRequest> =
        InterstitialAdLoader(config)
}
