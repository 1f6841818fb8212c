/*
 * Relays native-ad events from the SDK's NativeAdListener to a PubNativeAdListener. Every override
 * null-checks the delegate and converts TPAdInfo and TPAdError through AdDataConverter. onAdLoaded
 * also wraps the loaded TPBaseAd in a BaseAdHolder and then in a PubBaseAd, so the delegate
 * receives the ad as a PubBaseAd rather than the SDK type.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import io.pelvator.ad.base.PubBaseAd;
import io.pelvator.ad.nativeads.PubNativeAdListener;

public final class NativeAdListenerAdapter extends NativeAdListener {
  public final PubNativeAdListener delegate;

  public NativeAdListenerAdapter(PubNativeAdListener delegate) {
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
    if (delegate != null) {
      delegate.onAdLoadFailed(AdDataConverter.toPubAdError(error));
    }
  }

  @Override
  public final void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
    if (delegate != null) {
      // A null ad is passed on as null rather than wrapped, so the delegate must handle a loaded
      // event with no ad object. A non-null ad gets a fresh pair of wrappers on each call.
      delegate.onAdLoaded(AdDataConverter.toPubAdInfo(info), ad != null ? new PubBaseAd(new BaseAdHolder(ad)) : null);
    }
  }

  @Override
  public final void onAdShowFailed(TPAdError error, TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdShowFailed(AdDataConverter.toPubAdError(error), AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdVideoEnd(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdVideoEnd(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void onAdVideoStart(TPAdInfo info) {
    if (delegate != null) {
      delegate.onAdVideoStart(AdDataConverter.toPubAdInfo(info));
    }
  }
}
