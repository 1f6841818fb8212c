/*
 * Callbacks for one interstitial's lifecycle: events carry PubAdInfo, load failures carry
 * PubAdError, and video errors receive both; PubInterstitial.setAdListener hands an implementation
 * to InterstitialAdListenerAdapter.
 */
package io.pelvator.ad.interstitial;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

/**
 * 插屏广告的监听。
 */
public interface PubInterstitialAdListener {
    void onAdImpression(PubAdInfo info);

    void onAdLoaded(PubAdInfo info);

    void onAdFailed(PubAdError error);

    void onAdClicked(PubAdInfo info);

    void onAdClosed(PubAdInfo info);

    void onAdVideoStart(PubAdInfo info);

    void onAdVideoError(PubAdInfo info, PubAdError error);

    void onAdVideoEnd(PubAdInfo info);
}
