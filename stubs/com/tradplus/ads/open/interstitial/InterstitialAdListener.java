// Stand-in for the tradplus mediation library: interstitial ad events.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Event callbacks an interstitial ad delivers to its app.
 */
public interface InterstitialAdListener {
    void onAdLoaded(TPAdInfo adInfo);

    void onAdFailed(TPAdError adError);

    void onAdImpression(TPAdInfo adInfo);

    void onAdClicked(TPAdInfo adInfo);

    void onAdClosed(TPAdInfo adInfo);

    void onAdVideoStart(TPAdInfo adInfo);

    void onAdVideoEnd(TPAdInfo adInfo);

    void onAdVideoError(TPAdInfo adInfo, TPAdError adError);
}
