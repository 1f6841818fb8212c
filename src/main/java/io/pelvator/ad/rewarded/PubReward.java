/*
 * Forwards each call to the reward of a RewardAdHolder built from the context and ad unit id.
 * Every call checks both references for null, so after onDestroy methods do nothing and queries
 * return false. Caller listeners are wrapped in adapters before the inner ad gets them. onDestroy
 * destroys the inner ad and drops both references, so the instance cannot load again.
 */
package io.pelvator.ad.rewarded;

import android.app.Activity;
import android.content.Context;

import io.pelvator.ad.DownloadListenerAdapter;
import io.pelvator.ad.LoadAdEveryLayerListenerAdapter;
import io.pelvator.ad.RewardAdHolder;
import io.pelvator.ad.RewardAdListenerAdapter;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

public class PubReward {

    /**
     * Set only in the constructor and cleared only by onDestroy.
     */
    private RewardAdHolder pubRewardedManager;

    public PubReward(Context context, String adUnitId) {
        pubRewardedManager = new RewardAdHolder(context, adUnitId);
    }

    /**
     * Clears the inner ad's cached ad; this wrapper keeps no cache of its own.
     */
    public void clearCacheAd() {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.clearCacheAd();
        }
    }

    /**
     * False when destroyed, so false can mean either that the inner ad declined or that nothing
     * was there to ask.
     */
    public boolean entryAdScenario(String scenarioId) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            return pubRewardedManager.reward.entryAdScenario(scenarioId);
        }
        return false;
    }

    public boolean isReady() {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            return pubRewardedManager.reward.isReady();
        }
        return false;
    }

    public void loadAd() {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.loadAd();
        }
    }

    public void loadAd(float delayLoadTime) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.loadAd(delayLoadTime);
        }
    }

    public void onDestroy() {
        if (pubRewardedManager != null) {
            if (pubRewardedManager.reward != null) {
                // The inner ad is destroyed first, then its reference is cleared on the holder as
                // well as here.
                pubRewardedManager.reward.onDestroy();
                pubRewardedManager.reward = null;
            }
            pubRewardedManager = null;
        }
    }

    public void reloadAd() {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.reloadAd();
        }
    }

    public void setAdListener(final PubRewardAdListener pubRewardAdListener) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            // Each call wraps the listener in a fresh adapter.
            pubRewardedManager.reward.setAdListener(new RewardAdListenerAdapter(pubRewardAdListener));
        }
    }

    public void setAllAdLoadListener(final PubLoadAdEveryLayerListener listener) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.setAllAdLoadListener(new LoadAdEveryLayerListenerAdapter(listener));
        }
    }

    public void setDownloadListener(final PubDownloadListener pubDownloadListener) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.setDownloadListener(new DownloadListenerAdapter(pubDownloadListener));
        }
    }

    /**
     * Needs an Activity, not just a Context, and passes the scenario id unchanged.
     */
    public void showAd(Activity activity, String scenarioId) {
        if (pubRewardedManager != null && pubRewardedManager.reward != null) {
            pubRewardedManager.reward.showAd(activity, scenarioId);
        }
    }

}
