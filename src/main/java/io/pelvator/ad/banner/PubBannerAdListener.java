/*
 * Banner callbacks with empty default bodies, so a subclass overrides only the events it needs.
 * Any method left alone ignores its event.
 */
package io.pelvator.ad.banner;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

public class PubBannerAdListener {

    public void onAdClicked(PubAdInfo pubAdInfo) {

    }


    public void onAdClosed(PubAdInfo pubAdInfo) {
    }


    public void onAdImpression(PubAdInfo pubAdInfo) {
    }


    public void onAdLoadFailed(PubAdError pubAdError) {
    }


    public void onAdLoaded(PubAdInfo pubAdInfo) {
    }


    public void onAdShowFailed(PubAdError pubAdError, PubAdInfo pubAdInfo) {
    }


    public void onBannerRefreshed() {
    }

}
