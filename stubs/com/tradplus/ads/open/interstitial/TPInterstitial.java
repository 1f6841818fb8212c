// Stand-in for the tradplus mediation library: an interstitial ad unit.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.AdUnitState;
import com.tradplus.ads.open.DownloadListener;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPInterstitial {
    private final AdUnitState state;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String unitId) {
        state = new AdUnitState(unitId, "interstitial");
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        state.everyLayerListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        state.downloadListener = listener;
    }

    public void loadAd() {
        TPAdError error = state.load();
        if (listener == null) return;
        if (error != null) listener.onAdFailed(error);
        else listener.onAdLoaded(state.ad());
    }

    /** The stand-in loads at once, whatever the delay. */
    public void loadAd(float delayLoadTime) {
        loadAd();
    }

    /**
     * The activity is ignored and nothing is drawn, unlike the library, which shows the
     * interstitial full screen over the given activity.
     */
    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = state.show(sceneId);
        if (info != null && listener != null) listener.onAdImpression(info);
    }

    public void onDestroy() {
        state.forget();
        listener = null;
    }
}
