/*
 * Each override first checks the delegate and then forwards under the same method name. Ad info
 * and errors from the SDK go through AdDataConverter before the delegate sees them, so the
 * delegate only gets the app's own Pub types. The adapter keeps no state besides the final
 * delegate reference, so calls can come in any order and in any number.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

/**
 * Relays every-layer load events to a PubLoadAdEveryLayerListener, converting ad info and errors;
 * source ids and the boolean pass unchanged.
 */
public final class NativeLoadAdEveryLayerListenerAdapter implements LoadAdEveryLayerListener {
  /**
   * Set once and may be null; every callback then does nothing.
   */
  public final PubLoadAdEveryLayerListener delegate;

  /**
   * Null is accepted without a check, so the guard in each callback is the only thing that stops a
   * null delegate from throwing.
   */
  public NativeLoadAdEveryLayerListenerAdapter(PubLoadAdEveryLayerListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onAdAllLoaded(boolean isAdCache) {
    if (delegate != null) {
      delegate.onAdAllLoaded(isAdCache);
    }
  }

  @Override
  public final void onAdIsLoading(String adSourceId) {
    if (delegate != null) {
      delegate.onAdIsLoading(adSourceId);
    }
  }

  @Override
  public final void onAdStartLoad(String adSourceId) {
    if (delegate != null) {
      delegate.onAdStartLoad(adSourceId);
    }
  }

  @Override
  public final void onBiddingEnd(TPAdInfo info, TPAdError error) {
    if (delegate != null) {
      // The info is the first argument and the error the second, which matches the SDK callback;
      // oneLayerLoadFailed below takes them the other way round.
      delegate.onBiddingEnd(AdDataConverter.toPubAdInfo(info), AdDataConverter.toPubAdError(error));
    }
  }

  @Override
  public final void onBiddingStart(TPAdInfo info) {
    if (delegate != null) {
      delegate.onBiddingStart(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void oneLayerLoadFailed(TPAdError error, TPAdInfo info) {
    if (delegate != null) {
      // The error comes first here, unlike onBiddingEnd, because this follows the SDK callback's
      // own parameter order.
      delegate.oneLayerLoadFailed(AdDataConverter.toPubAdError(error), AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void oneLayerLoadStart(TPAdInfo info) {
    if (delegate != null) {
      delegate.oneLayerLoadStart(AdDataConverter.toPubAdInfo(info));
    }
  }

  @Override
  public final void oneLayerLoaded(TPAdInfo info) {
    if (delegate != null) {
      delegate.oneLayerLoaded(AdDataConverter.toPubAdInfo(info));
    }
  }
}
