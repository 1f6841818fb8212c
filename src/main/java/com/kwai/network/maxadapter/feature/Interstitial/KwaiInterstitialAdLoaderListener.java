/*
 * Sits between an interstitial load and the host. Every load callback is logged with its trackId,
 * and a success or failure is both stored in a public field and passed on to the host listener.
 * Callers read adResult or mKwaiError afterwards to learn the outcome; both stay null until their
 * callback runs.
 */
package com.kwai.network.maxadapter.feature.Interstitial;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.kwai.network.maxadapter.feature.base.interf.ILogListener;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener;

/**
 * Keeps the outcome of one interstitial load (the ad or the SDK's error) and tells the host.
 */
public class KwaiInterstitialAdLoaderListener implements IKwaiAdLoadListener<KwaiInterstitialAd> {
  public KwaiInterstitialAd adResult = null;
  public KwaiError mKwaiError = null;
  private final ILogListener mLogListener;
  private final MaxInterstitialAdapterListener mMaxInterstitialAdapterListener;

  public KwaiInterstitialAdLoaderListener(final ILogListener logListener,
      final MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
    mLogListener = logListener;
    mMaxInterstitialAdapterListener = maxInterstitialAdapterListener;
  }

  @Override
  public void onAdLoadStart(final String trackId) {
    mLogListener.logInfo("interstitial onAdLoadStart trackId = " + trackId);
  }

  @Override
  public void onAdLoadSuccess(final String trackId, final KwaiInterstitialAd ad) {
    mLogListener.logInfo("interstitial onAdLoadSuccess trackId = " + trackId);
    // The ad is stored before the host is told, so code reacting to onInterstitialAdLoaded already
    // finds adResult set.
    adResult = ad;
    mMaxInterstitialAdapterListener.onInterstitialAdLoaded();
  }

  @Override
  public void onAdLoadFailed(final String trackId, final KwaiError kwaiError) {
    mLogListener.logInfo("interstitial onAdLoadFailed trackId = " + trackId + " " + kwaiError);
    mKwaiError = kwaiError;
    // The SDK error is carried over by code and message, so NO_AD becomes an adapter error with
    // 40004 and "no ad".
    mMaxInterstitialAdapterListener.onInterstitialAdLoadFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMsg()));
  }
}
