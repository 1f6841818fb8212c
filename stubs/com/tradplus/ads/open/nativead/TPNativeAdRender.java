// Stand-in for the tradplus mediation library: the renderer type that a native showAd accepts.
// The stand-in renders nothing, so the type has no members.
package com.tradplus.ads.open.nativead;

public abstract class TPNativeAdRender {
}
