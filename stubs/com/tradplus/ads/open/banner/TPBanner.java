// Stand-in for the tradplus mediation library: a banner view. The unit id comes with each load;
// a loaded banner shows itself unless closeAutoShow was called. It never refreshes.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.AdUnitState;
import com.tradplus.ads.open.DownloadListener;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPBanner extends FrameLayout {
    protected final AdUnitState state = new AdUnitState(null, "banner");
    private BannerAdListener listener;
    private boolean autoShow = true;
    private boolean autoDestroy;

    public TPBanner(Context context) {
        super(context);
    }

    public TPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    /** Entering a scene answers whether an ad is ready for it. */
    public boolean entryAdScenario(String sceneId) {
        return state.isReady();
    }

    public boolean isReady() {
        return state.isReady();
    }

    public boolean isOpenAutoRefresh() {
        return false;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        state.everyLayerListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        state.downloadListener = listener;
    }

    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    public void loadAd(String unitId) {
        loadAd(unitId, null);
    }

    public void loadAd(String unitId, String sceneId) {
        state.unitId = unitId;
        TPAdError error = state.load();
        if (listener != null) {
            if (error != null) listener.onAdLoadFailed(error);
            else listener.onAdLoaded(state.ad());
        }
        if (error == null && autoShow) showAd(sceneId);
    }

    /** The cache key and the price play no part in the stand-in's load. */
    public void loadAd(String adCacheKey, String unitId, float price) {
        loadAd(unitId, null);
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * Nothing is added to this banner view here, so the ad never appears on screen, unlike the
     * library's banner, which draws the loaded ad inside itself.
     */
    public void showAd(String sceneId) {
        TPAdInfo info = state.show(sceneId);
        if (listener == null) return;
        if (info != null) listener.onAdImpression(info);
        else listener.onAdShowFailed(state.noAd(), null);
    }

    public void onDestroy() {
        state.forget();
        listener = null;
    }
}
