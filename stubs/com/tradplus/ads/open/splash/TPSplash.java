// Stand-in for the tradplus mediation library: a splash ad unit.
package com.tradplus.ads.open.splash;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.AdUnitState;

public class TPSplash {
    private final AdUnitState state;
    private SplashAdListener listener;

    public TPSplash(Context context, String unitId) {
        state = new AdUnitState(unitId, "splash");
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** A splash ad has no native base ad, so onAdLoaded gets none. */
    public void loadAd() {
        // In this stub the load result reaches the listener before loadAd returns, whereas the
        // real SDK loads over the network and calls back later.
        TPAdError error = state.load();
        if (listener == null) return;
        if (error != null) listener.onAdLoadFailed(error);
        else listener.onAdLoaded(state.ad(), null);
    }

    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = state.show(sceneId);
        if (listener == null) return;
        if (info != null) listener.onAdImpression(info);
        else listener.onAdShowFailed(null, state.noAd());
    }

    public void onDestroy() {
        state.forget();
        listener = null;
    }
}
