// Stand-in for the tradplus mediation library: the renderer type that a native showAd accepts.
// The stand-in only puts the renderer's layout in the container; it fills in no ad views.
package com.tradplus.ads.open.nativead;

import android.view.ViewGroup;

public abstract class TPNativeAdRender {
    public abstract ViewGroup createAdLayoutView();
}
