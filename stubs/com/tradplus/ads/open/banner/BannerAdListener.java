// Stand-in for the tradplus mediation library: banner ad events; a subclass overrides the ones
// it needs.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class BannerAdListener {
    public void onAdLoaded(TPAdInfo adInfo) {
    }

    public void onAdLoadFailed(TPAdError adError) {
    }

    public void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
    }

    public void onAdImpression(TPAdInfo adInfo) {
    }

    public void onAdClicked(TPAdInfo adInfo) {
    }

    public void onAdClosed(TPAdInfo adInfo) {
    }

    public void onBannerRefreshed() {
    }
}
