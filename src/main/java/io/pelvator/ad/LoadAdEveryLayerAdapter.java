/*
 * Forwards the SDK's LoadAdEveryLayerListener callbacks to a PubLoadAdEveryLayerListener,
 * null-checking the delegate on each call. Ad info and errors are converted with AdDataConverter
 * on the way through, while the cache flag and ad source names are handed over as they are. Its
 * behaviour matches AllAdLoadListenerAdapter call for call.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

public final class LoadAdEveryLayerAdapter implements LoadAdEveryLayerListener {

  /**
   * Nullable; when it is null, every callback returns without doing anything.
   */
  public final PubLoadAdEveryLayerListener delegate;

  public LoadAdEveryLayerAdapter(PubLoadAdEveryLayerListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onAdAllLoaded(boolean isAdCache) {
    if (delegate != null) {
      delegate.onAdAllLoaded(isAdCache);
    }
  }

  @Override
  public final void onAdIsLoading(String adSourceName) {
    if (delegate != null) delegate.onAdIsLoading(adSourceName);
  }

  @Override
  public final void onAdStartLoad(String adSourceName) {
    if (delegate != null) delegate.onAdStartLoad(adSourceName);
  }

  @Override
  public final void onBiddingEnd(TPAdInfo adInfo, TPAdError error) {
    if (delegate != null)
      delegate.onBiddingEnd(
          AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(error));
  }

  @Override
  public final void onBiddingStart(TPAdInfo adInfo) {
    if (delegate != null) delegate.onBiddingStart(AdDataConverter.toPubAdInfo(adInfo));
  }

  /**
   * Arguments arrive error first, then info, and are passed on in that order after each is
   * converted.
   */
  @Override
  public final void oneLayerLoadFailed(TPAdError error, TPAdInfo adInfo) {
    if (delegate != null)
      delegate.oneLayerLoadFailed(
          AdDataConverter.toPubAdError(error), AdDataConverter.toPubAdInfo(adInfo));
  }

  @Override
  public final void oneLayerLoadStart(TPAdInfo adInfo) {
    if (delegate != null) delegate.oneLayerLoadStart(AdDataConverter.toPubAdInfo(adInfo));
  }

  @Override
  public final void oneLayerLoaded(TPAdInfo adInfo) {
    if (delegate != null) delegate.oneLayerLoaded(AdDataConverter.toPubAdInfo(adInfo));
  }
}
