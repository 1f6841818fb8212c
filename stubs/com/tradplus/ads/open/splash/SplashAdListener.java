// Stand-in for the tradplus mediation library: splash ad events; a subclass overrides the ones
// it needs.
package com.tradplus.ads.open.splash;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class SplashAdListener {
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
    }

    public void onAdLoadFailed(TPAdError adError) {
    }

    public void onAdShowFailed(TPAdInfo adInfo, TPAdError adError) {
    }

    public void onAdImpression(TPAdInfo adInfo) {
    }

    public void onAdClicked(TPAdInfo adInfo) {
    }

    public void onAdClosed(TPAdInfo adInfo) {
    }

    public void onZoomOutStart(TPAdInfo adInfo) {
    }

    public void onZoomOutEnd(TPAdInfo adInfo) {
    }
}
