/*
 * Creates a TPSplash for the given context and unit id at construction and keeps it in a public
 * field that callers can replace.
 */
package io.pelvator.ad;

import android.content.Context;

import com.tradplus.ads.open.splash.TPSplash;

/**
 * 持有开屏广告实例。
 */
public final class SplashAdHolder {
    public TPSplash splashAd;

    public SplashAdHolder(Context context, String unitId) {
        this.splashAd = new TPSplash(context, unitId);
    }
}
