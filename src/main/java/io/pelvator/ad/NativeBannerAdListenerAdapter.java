/*
 * Relays banner events to a PubBannerAdListener. Each override skips a null delegate, converts its
 * arguments with AdDataConverter, toPubAdInfo for infos and toPubAdError for errors, and calls the
 * delegate method of the same name. The overrides are final, and the delegate is the only state
 * kept.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import io.pelvator.ad.banner.PubBannerAdListener;

/**
 * Extends a class, so only the callbacks overridden here reach the delegate; any others keep
 * BannerAdListener's own behaviour.
 */
public final class NativeBannerAdListenerAdapter extends BannerAdListener {
  /**
   * Set once and may be null; events are then dropped.
   */
  public final PubBannerAdListener delegate;

  public NativeBannerAdListenerAdapter(PubBannerAdListener delegate) {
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

  @Override
  public final void onAdImpression(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdImpression(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdLoadFailed(TPAdError error) {
    // A load failure brings only an error, so toPubAdError is the one conversion made.
    if (delegate != null) {
      delegate.onAdLoadFailed(AdDataConverter.toPubAdError(error));
    }
  }

  @Override
  public final void onAdLoaded(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdLoaded(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdShowFailed(TPAdError error, TPAdInfo info) {
    // Both arguments are converted and passed in the order they were received, error first.
    if (delegate != null) {
      delegate.onAdShowFailed(
          AdDataConverter.toPubAdError(error), AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onBannerRefreshed() {
    // There is no argument, so nothing is converted.
    if (delegate != null) {
      delegate.onBannerRefreshed();
    }
  }
}
