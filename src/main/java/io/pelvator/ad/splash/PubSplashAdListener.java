/*
 * Events reach subclasses as the app's own PubAdInfo and PubAdError types, never as SDK classes.
 * PubSplash.setAdListener wraps an instance in SplashAdListenerAdapter before handing it to the
 * ad.
 */
package io.pelvator.ad.splash;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

/**
 * 开屏广告的监听。Every callback is an empty no-op, so subclasses override only the events they
 * need.
 */
public class PubSplashAdListener {

    public void onAdLoaded(PubAdInfo pubAdInfo) {
    }

    public void onAdLoadFailed(PubAdError pubAdError) {
    }

    /**
     * A show failure carries both the ad info and the error, while a load failure gets only the
     * error.
     */
    public void onAdShowFailed(PubAdInfo pubAdInfo, PubAdError pubAdError) {
    }

    public void onAdImpression(PubAdInfo pubAdInfo) {
    }

    public void onAdClicked(PubAdInfo pubAdInfo) {
    }

    public void onAdClosed(PubAdInfo pubAdInfo) {
    }

    public void onZoomOutStart(PubAdInfo pubAdInfo) {
    }

    public void onZoomOutEnd(PubAdInfo pubAdInfo) {
    }
}
