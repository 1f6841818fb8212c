/*
 * Wraps an AppNativeInfo; its text form is that info's own toString.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public final class NativeAppInfoHolder {
  public final TPNativeAdView.AppNativeInfo appInfo;

  public NativeAppInfoHolder(TPNativeAdView.AppNativeInfo appInfo) {
    this.appInfo = appInfo;
  }

  @Override
  public final String toString() {
    // A null info yields an empty string instead of throwing.
    if (appInfo == null) return "";
    return appInfo.toString();
  }
}
