/*
 * Pairs a TPNativeAdView with a NativeAppInfoHolder built from the view's app info at
 * construction.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public final class NativeAdViewHolder {
  public final TPNativeAdView nativeAdView;
  /**
   * Left null when the view passed in is null.
   */
  public NativeAppInfoHolder nativeInfo;

  public NativeAdViewHolder(TPNativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
    if (nativeAdView != null) {
      nativeInfo = new NativeAppInfoHolder(nativeAdView.getAppNativeInfo());
    }
  }
}
