/*
 * Ties one native ad object to a placement; nativeAd is public and not final, so callers may
 * reassign it.
 */
package io.pelvator.ad;

import android.content.Context;

import com.tradplus.ads.open.nativead.TPNative;

public final class NativeAdUnitHolder {
  public TPNative nativeAd;

  /**
   * The TPNative is created here, once per holder, for this placement.
   */
  public NativeAdUnitHolder(Context context, String placementId) {
    nativeAd = new TPNative(context, placementId);
  }
}
