/*
 * Mutable holder for one SDK native ad object, which callers may replace through the public field.
 */
package io.pelvator.ad;

import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

/**
 * 持有原生广告实例。
 */
public final class NativeAdHolder {
    public TPCustomNativeAd nativeAd;

    public NativeAdHolder(TPCustomNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
