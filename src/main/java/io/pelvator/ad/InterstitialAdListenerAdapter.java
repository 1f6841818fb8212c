/*
 * Passes interstitial ad events from the SDK to a PubInterstitialAdListener. Each override
 * converts its SDK info and error arguments through AdDataConverter and calls the delegate method
 * of the same name. This covers load, display and video playback events. No state is held beyond
 * the delegate, and a null delegate makes every callback a no-op.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import io.pelvator.ad.interstitial.PubInterstitialAdListener;

/**
 * 将 {@link PubInterstitialAdListener} 适配为 {@link com.tradplus.ads.open.interstitial.InterstitialAdListener}。
 * 回调处统一在此将 SDK 的 TPAdInfo/TPAdError 转为 PubAdInfo/PubAdError 再向外传递。
 */
public final class InterstitialAdListenerAdapter implements InterstitialAdListener {

    /**
     * Nullable, and each override checks it before converting, so no conversion is done when there
     * is no delegate.
     */
    public final PubInterstitialAdListener delegate;

    public InterstitialAdListenerAdapter(PubInterstitialAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdLoaded(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdFailed(TPAdError adError) {
        if (delegate != null) {
            // A load failure carries only an error, and a null error reaches the delegate as null.
            delegate.onAdFailed(AdDataConverter.toPubAdError(adError));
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
            // The close event is forwarded with converted info, like the other single-info events.
            delegate.onAdClosed(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdVideoStart(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdVideoStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdVideoEnd(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdVideoEnd(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdVideoError(TPAdInfo adInfo, TPAdError adError) {
        if (delegate != null) {
            // Here the info comes first and the error second, following the SDK's signature for
            // video errors.
            delegate.onAdVideoError(AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(adError));
        }
    }
}
