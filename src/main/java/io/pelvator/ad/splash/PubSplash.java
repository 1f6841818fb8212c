/*
 * A null-tolerant front for a splash ad kept in a SplashAdHolder: every call reaches the ad
 * through the holder's splashAd field. Once either the holder or its ad is null, each method does
 * nothing and isReady returns false. A caller that checks isReady before showAd will therefore
 * never show after onDestroy.
 */
package io.pelvator.ad.splash;

import android.app.Activity;
import android.content.Context;

import io.pelvator.ad.SplashAdHolder;
import io.pelvator.ad.SplashAdListenerAdapter;

/**
 * PelvaTor 开屏广告
 */
public class PubSplash {
    /**
     * Set to null by onDestroy; every method checks it, so calls after destroy do nothing.
     */
    private SplashAdHolder pubSplashManager;

    public PubSplash(Context context, String adUnitId) {
        pubSplashManager = new SplashAdHolder(context, adUnitId);
    }

    /**
     * 判断广告是否准备就绪。
     */
    public boolean isReady() {
        return pubSplashManager != null &&
                pubSplashManager.splashAd != null &&
                pubSplashManager.splashAd.isReady();
    }

    /**
     * 设置广告自己的监听事件。
     */
    public void setAdListener(PubSplashAdListener adListener) {
        if (pubSplashManager != null && pubSplashManager.splashAd != null) {
            // Each call builds a new SplashAdListenerAdapter around the given listener, and no
            // wrapper is kept here.
            pubSplashManager.splashAd.setAdListener(new SplashAdListenerAdapter(adListener));
        }
    }

    /**
     * 加载广告。
     */
    public void loadAd() {
        if (pubSplashManager != null && pubSplashManager.splashAd != null) {
            pubSplashManager.splashAd.loadAd();
        }
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity, String scene) {
        if (pubSplashManager != null && pubSplashManager.splashAd != null) {
            pubSplashManager.splashAd.showAd(activity, scene);
        }
    }

    public void onDestroy() {
        if (pubSplashManager != null) {
            if (pubSplashManager.splashAd != null) {
                // The ad is destroyed before both references are cleared. Setting splashAd to null
                // on the holder also means any other reference to that holder sees no ad.
                pubSplashManager.splashAd.onDestroy();
                pubSplashManager.splashAd = null;
            }
            pubSplashManager = null;
        }
    }
}
