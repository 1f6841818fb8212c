// Stand-in for the tradplus mediation library: a loaded native ad and its texts.
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public class TPBaseAd {
    /** The stand-in's only kind of native ad: texts, no rendering of its own. */
    private static final int NATIVE_TYPE_TEXTS = 0;

    private final TPNativeAdView nativeView;

    public TPBaseAd(TPNativeAdView nativeView) {
        this.nativeView = nativeView;
    }

    /** The stand-in renders nothing, so it has neither a container nor a render view. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public View getRenderView() {
        return null;
    }

    public int getNativeAdType() {
        return NATIVE_TYPE_TEXTS;
    }

    public TPNativeAdView getTPNativeView() {
        return nativeView;
    }
}
