// Stand-in for the tradplus mediation library: a native ad unit. A loaded ad carries a
// TPNativeAdView whose texts come from the unit id.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.AdUnitState;
import com.tradplus.ads.open.DownloadListener;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.Map;

public class TPNative {
    private final AdUnitState state;
    private NativeAdListener listener;
    private TPBaseAd baseAd;
    /** Held only: the stand-in's ads take no custom parameters. */
    private Map<String, Object> customParams;

    public TPNative(Context context, String unitId) {
        state = new AdUnitState(unitId, "native");
    }

    public boolean isReady() {
        return state.isReady();
    }

    /** Entering a scene answers whether an ad is ready for it. */
    public boolean entryAdScenario(String sceneId) {
        return state.isReady();
    }

    /** The loaded ad, or null when none is ready. */
    public TPCustomNativeAd getNativeAd() {
        TPAdInfo info = state.ad();
        return info != null ? new TPCustomNativeAd(this, info, baseAd) : null;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        state.everyLayerListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        state.downloadListener = listener;
    }

    /** The size is carried in the width and height of the loaded ad's info. */
    public void setAdSize(int width, int height) {
        state.width = width;
        state.height = height;
    }

    public void setCustomParams(Map<String, Object> map) {
        customParams = map;
    }

    public void loadAd() {
        TPAdError error = state.load();
        baseAd = error == null ? new TPBaseAd(new TPNativeAdView(state.unitId)) : null;
        if (listener == null) return;
        if (error != null) listener.onAdLoadFailed(error);
        else listener.onAdLoaded(state.ad(), baseAd);
    }

    /** The stand-in loads at once, whatever the delay. */
    public void loadAd(float delayLoadTime) {
        loadAd();
    }

    public void showAd(ViewGroup container, int layoutId) {
        showAd(container, layoutId, null);
    }

    /**
     * The container and the layout id are ignored, so nothing appears on screen, unlike the
     * library, which inflates the layout with the ad's assets and puts it in the container.
     */
    public void showAd(ViewGroup container, int layoutId, String sceneId) {
        show(sceneId);
    }

    /** A ready ad is shown in the renderer's layout, which goes into the container. */
    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        ViewGroup layout = render != null && isReady() ? render.createAdLayoutView() : null;
        if (layout != null) container.addView(layout);
        show(sceneId);
    }

    private void show(String sceneId) {
        TPAdInfo info = state.show(sceneId);
        if (listener == null) return;
        if (info != null) listener.onAdImpression(info);
        else listener.onAdShowFailed(state.noAd(), null);
    }

    public void onDestroy() {
        state.forget();
        baseAd = null;
        listener = null;
    }
}
