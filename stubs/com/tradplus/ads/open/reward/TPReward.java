// Stand-in for the tradplus mediation library: a rewarded ad unit. Showing it reports the
// impression and then the reward.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.AdUnitState;
import com.tradplus.ads.open.DownloadListener;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPReward {
    private final AdUnitState state;
    private RewardAdListener listener;

    public TPReward(Context context, String unitId) {
        state = new AdUnitState(unitId, "reward");
    }

    public boolean isReady() {
        return state.isReady();
    }

    /** Entering a scene answers whether an ad is ready for it. */
    public boolean entryAdScenario(String sceneId) {
        return state.isReady();
    }

    public void clearCacheAd() {
        state.forget();
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        state.everyLayerListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        state.downloadListener = listener;
    }

    /**
     * In this stub the listener is called before loadAd returns, whereas the real SDK fetches ads
     * over the network and reports the result later.
     */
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

    public void reloadAd() {
        loadAd();
    }

    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = state.show(sceneId);
        if (info != null && listener != null) {
            listener.onAdImpression(info);
            listener.onAdReward(info);
        }
    }

    public void onDestroy() {
        state.forget();
        listener = null;
    }
}
