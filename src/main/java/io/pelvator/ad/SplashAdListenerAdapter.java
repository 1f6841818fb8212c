/*
 * Passes splash ad events from the SDK to a PubSplashAdListener, converting TPAdInfo and TPAdError
 * through AdDataConverter before each forward. The overrides cover loading, showing, clicks,
 * closing and the zoom-out start and end events. Each one checks the delegate for null first. No
 * other state is kept.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

import io.pelvator.ad.splash.PubSplashAdListener;

/**
 * Adapts {@link PubSplashAdListener} to {@link com.tradplus.ads.open.splash.SplashAdListener}.
 */
public final class SplashAdListenerAdapter extends SplashAdListener {
    /**
     * May be null, and when it is, every event is dropped.
     */
    public final PubSplashAdListener delegate;

    public SplashAdListenerAdapter(PubSplashAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
        if (delegate != null) {
            // Only the converted info reaches the delegate, and the TPBaseAd argument is not
            // passed on.
            delegate.onAdLoaded(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdLoadFailed(TPAdError adError) {
        if (delegate != null) {
            // A load failure forwards just the converted error, which is null if the SDK passed
            // null.
            delegate.onAdLoadFailed(AdDataConverter.toPubAdError(adError));
        }
    }

    @Override
    public void onAdShowFailed(TPAdInfo adInfo, TPAdError adError) {
        if (delegate != null) {
            // Info first, then error, in the order the SDK delivers them.
            delegate.onAdShowFailed(AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(adError));
        }
    }

    @Override
    public void onAdImpression(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdImpression(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdClicked(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdClicked(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdClosed(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdClosed(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onZoomOutStart(TPAdInfo adInfo) {
        if (delegate != null) {
            // Zoom-out events carry only ad info, which is converted like the others.
            delegate.onZoomOutStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onZoomOutEnd(TPAdInfo adInfo) {
        if (delegate != null) {
            // The end of the zoom-out is forwarded the same way as its start.
            delegate.onZoomOutEnd(AdDataConverter.toPubAdInfo(adInfo));
        }
    }
}
