/*
 * Passes banner events from the SDK to a PubBannerAdListener. The SDK calls each override, which
 * converts TPAdInfo and TPAdError through AdDataConverter and forwards the result to the delegate
 * method of the same name. BannerAdView creates a new one on each setAdListener call, and a null
 * delegate turns every callback into a no-op.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import io.pelvator.ad.banner.PubBannerAdListener;

/**
 * 将 {@link PubBannerAdListener} 适配为 {@link com.tradplus.ads.open.banner.BannerAdListener}。
 */
public final class BannerAdListenerAdapter extends BannerAdListener {

    /**
     * May be null, and each callback checks it before forwarding, so a null delegate drops events.
     */
    public final PubBannerAdListener delegate;

    public BannerAdListenerAdapter(PubBannerAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdLoaded(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdLoadFailed(TPAdError adError) {
        if (delegate != null) {
            delegate.onAdLoadFailed(AdDataConverter.toPubAdError(adError));
        }
    }

    @Override
    public void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
        if (delegate != null) {
            // Error and info keep the SDK's argument order, with the error first.
            delegate.onAdShowFailed(AdDataConverter.toPubAdError(adError), AdDataConverter.toPubAdInfo(adInfo));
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
    public void onBannerRefreshed() {
        if (delegate != null) {
            // This event carries no ad data, so it is forwarded with no conversion.
            delegate.onBannerRefreshed();
        }
    }
}
