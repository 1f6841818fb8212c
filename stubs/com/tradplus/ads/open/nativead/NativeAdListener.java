// Stand-in for the tradplus mediation library: native ad events; a subclass overrides the ones
// it needs.
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class NativeAdListener {
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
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

    public void onAdVideoStart(TPAdInfo adInfo) {
    }

    public void onAdVideoEnd(TPAdInfo adInfo) {
    }
}
