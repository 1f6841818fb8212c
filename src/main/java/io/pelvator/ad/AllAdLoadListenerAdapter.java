/*
 * Bridges the SDK's per-layer load callbacks to a PubLoadAdEveryLayerListener. Each callback
 * checks the delegate, converts any TPAdInfo or TPAdError through AdDataConverter and forwards the
 * result, while booleans and source-name strings pass through unchanged. NativeBannerView wraps
 * its caller's listener in this class when setAllAdLoadListener is called.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

public final class AllAdLoadListenerAdapter implements LoadAdEveryLayerListener {
  /**
   * May be null; each callback then returns without calling anything, so the adapter can be
   * registered with no listener behind it.
   */
  public final PubLoadAdEveryLayerListener delegate;

  public AllAdLoadListenerAdapter(PubLoadAdEveryLayerListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onAdAllLoaded(boolean isAdCache) {
    if (delegate != null) delegate.onAdAllLoaded(isAdCache);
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
      delegate.onBiddingEnd(AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(error));
  }

  @Override
  public final void onBiddingStart(TPAdInfo adInfo) {
    if (delegate != null) delegate.onBiddingStart(AdDataConverter.toPubAdInfo(adInfo));
  }

  @Override
  public final void oneLayerLoadFailed(TPAdError error, TPAdInfo adInfo) {
    // The order is error then info, kept as the SDK gives it.
    if (delegate != null)
      delegate.oneLayerLoadFailed(AdDataConverter.toPubAdError(error), AdDataConverter.toPubAdInfo(adInfo));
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
