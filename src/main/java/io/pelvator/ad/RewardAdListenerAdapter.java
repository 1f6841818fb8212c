/*
 * Turns the SDK's RewardAdListener callbacks into calls on a PubRewardAdListener, covering load,
 * failure, impression, click, reward, video start, video end, video error and close. Each override
 * returns at once when the delegate is null. Otherwise it converts TPAdInfo and TPAdError with
 * AdDataConverter before forwarding.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import io.pelvator.ad.rewarded.PubRewardAdListener;

public final class RewardAdListenerAdapter implements RewardAdListener {
  /**
   * Nullable and fixed; a null delegate makes the adapter a listener that ignores every event.
   */
  public final PubRewardAdListener delegate;

  public RewardAdListenerAdapter(PubRewardAdListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onAdClicked(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdClicked(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdClosed(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdClosed(AdDataConverter.toPubAdInfo(info));
    }
  }

  /**
   * A load failure carries only an error and no ad info, so the delegate gets one converted
   * argument here.
   */
  @Override
  public final void onAdFailed(TPAdError error) {
    if (delegate != null) {
      delegate.onAdFailed(AdDataConverter.toPubAdError(error));
    }
  }

  @Override
  public final void onAdImpression(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdImpression(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdLoaded(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdLoaded(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdReward(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdReward(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdVideoEnd(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdVideoEnd(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdVideoError(TPAdInfo info, TPAdError error) {
    // Video errors arrive with both info and error. Each is converted separately and passed on
    // info first.
    if (delegate != null) {
      delegate.onAdVideoError(AdDataConverter.toPubAdInfo(info), AdDataConverter.toPubAdError(error));
    }
  }

  @Override
  public final void onAdVideoStart(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdVideoStart(AdDataConverter.toPubAdInfo(info));
    }
  }
}
