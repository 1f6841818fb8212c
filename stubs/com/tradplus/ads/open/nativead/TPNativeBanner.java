// Stand-in for the tradplus mediation library: a native banner view, which loads and shows like
// the banner.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.util.AttributeSet;

import com.tradplus.ads.open.banner.TPBanner;

public class TPNativeBanner extends TPBanner {
    public TPNativeBanner(Context context) {
        super(context);
        state.format = "native_banner";
    }

    public TPNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        state.format = "native_banner";
    }

    public TPNativeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state.format = "native_banner";
    }
}
