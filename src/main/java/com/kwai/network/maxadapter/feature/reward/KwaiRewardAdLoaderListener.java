/*
 * Sits between a reward load and the host. Each callback logs its trackId, and a success or
 * failure is saved in adResult or mKwaiError before the host listener is told. Both fields start
 * null and each is set only by its own callback, so a failed load leaves adResult untouched.
 */
package com.kwai.network.maxadapter.feature.reward;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.kwai.network.maxadapter.feature.base.interf.ILogListener;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener;

/**
 * Keeps the outcome of one reward load (the ad or the SDK's error) and tells the host.
 */
public class KwaiRewardAdLoaderListener implements IKwaiAdLoadListener<KwaiRewardAd> {
  public KwaiRewardAd adResult = null;
  public KwaiError mKwaiError = null;
  private final ILogListener mLogListener;
  private final MaxRewardedAdapterListener mMaxRewardedAdapterListener;

  public KwaiRewardAdLoaderListener(final ILogListener logListener,
      final MaxRewardedAdapterListener maxRewardedAdapterListener) {
    mLogListener = logListener;
    mMaxRewardedAdapterListener = maxRewardedAdapterListener;
  }

  @Override
  public void onAdLoadStart(final String trackId) {
    mLogListener.logInfo("reward onAdLoadStart trackId = " + trackId);
  }

  @Override
  public void onAdLoadSuccess(final String trackId, final KwaiRewardAd ad) {
    mLogListener.logInfo("reward onAdLoadSuccess trackId = " + trackId);
    adResult = ad;
    mMaxRewardedAdapterListener.onRewardedAdLoaded();
  }

  @Override
  public void onAdLoadFailed(final String trackId, final KwaiError kwaiError) {
    mLogListener.logInfo("reward onAdLoadFailed trackId = " + trackId + " " + kwaiError);
    mKwaiError = kwaiError;
    // The code and message carry over unchanged, for example 40004 and "no ad" for NO_AD.
    mMaxRewardedAdapterListener.onRewardedAdLoadFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMsg()));
  }
}
