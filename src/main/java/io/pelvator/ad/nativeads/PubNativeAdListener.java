/*
 * Callbacks for native ad events, each an empty default, so a caller subclasses and overrides only
 * the events it needs; PubNative passes it to the inner ad through NativeAdListenerAdapter.
 */
package io.pelvator.ad.nativeads;

import io.pelvator.ad.base.PubBaseAd;
import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

public class PubNativeAdListener {

    public void onAdLoaded(PubAdInfo pubAdInfo, PubBaseAd pubBaseAd) {
    }

    public void onAdLoadFailed(PubAdError pubAdError) {
    }

    public void onAdImpression(PubAdInfo pubAdInfo) {
    }

    public void onAdClosed(PubAdInfo pubAdInfo) {
    }

    public void onAdVideoEnd(PubAdInfo pubAdInfo) {
    }

    public void onAdShowFailed(PubAdError pubAdError, PubAdInfo pubAdInfo) {
    }

    public void onAdVideoStart(PubAdInfo pubAdInfo) {
    }

    public void onAdClicked(PubAdInfo pubAdInfo) {
    }

}
