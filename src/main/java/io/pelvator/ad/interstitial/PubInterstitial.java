/*
 * Interstitial wrapper that owns an InterstitialAdHolder and drives the interstitial object the
 * holder exposes. The listener setters wrap Pub listeners in adapters, load and show calls are
 * forwarded directly, and onDestroy tears both objects down. Every method first checks that the
 * holder and its interstitial are non-null, so after onDestroy all calls do nothing and isReady
 * returns false.
 */
package io.pelvator.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;
import io.pelvator.ad.InterstitialDownloadListenerAdapter;
import io.pelvator.ad.InterstitialAdHolder;
import io.pelvator.ad.InterstitialAdListenerAdapter;
import io.pelvator.ad.LoadAdEveryLayerAdapter;

/**
 * PelvaTor 插屏广告
 */
public class PubInterstitial {
    /**
     * Set once in the constructor and cleared only by onDestroy; its interstitial field is read
     * and cleared directly by this class.
     */
    private InterstitialAdHolder pubInterstititalManager;

    public PubInterstitial(Context context, String adUnitId) {
        pubInterstititalManager = new InterstitialAdHolder(context, adUnitId);
    }

    /**
     * 判断广告是否准备就绪。
     */
    public boolean isReady() {
        // True only when both the holder and the interstitial exist and the interstitial itself
        // reports ready.
        if (pubInterstititalManager != null &&
                pubInterstititalManager.interstitial != null &&
                pubInterstititalManager.interstitial.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置广告自己的监听事件。
     */
    public void setAdListener(PubInterstitialAdListener adListener) {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                // Each call wraps adListener in a new InterstitialAdListenerAdapter; if the holder
                // or interstitial is null, the listener is dropped without error.
                pubInterstititalManager.interstitial.setAdListener(new InterstitialAdListenerAdapter(adListener));
            }
        }
    }

    /**
     * 设置广告分层加载过程的监听回调。
     */
    public void setAllAdLoadListener(PubLoadAdEveryLayerListener loadAdEveryLayerListener) {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                pubInterstititalManager.interstitial.setAllAdLoadListener(new LoadAdEveryLayerAdapter(loadAdEveryLayerListener));
            }
        }
    }

    /**
     * 设置下载状态的监听回调。
     */
    public void setDownloadListener(PubDownloadListener downloadListener) {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                pubInterstititalManager.interstitial.setDownloadListener(new InterstitialDownloadListenerAdapter(downloadListener));
            }
        }
    }

    /**
     * 加载广告。
     */
    public void loadAd() {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                pubInterstititalManager.interstitial.loadAd();
            }
        }
    }

    /**
     * 加载广告。
     */
    public void loadAd(float delayLoadTime) {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                // delayLoadTime is passed through unchanged; no range check is done here.
                pubInterstititalManager.interstitial.loadAd(delayLoadTime);
            }
        }
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity, String scene) {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                // scene is forwarded as given, and nothing here checks isReady first, so what
                // happens on a show before a load is up to the interstitial.
                pubInterstititalManager.interstitial.showAd(activity, scene);
            }
        }

    }

    public void onDestroy() {
        if (pubInterstititalManager != null) {
            if (pubInterstititalManager.interstitial != null) {
                // The interstitial is destroyed before the references are cleared, so its own
                // cleanup runs while it is still reachable; a second onDestroy finds the holder
                // null and does nothing.
                pubInterstititalManager.interstitial.onDestroy();
                pubInterstititalManager.interstitial = null;
            }
            pubInterstititalManager = null;
        }
    }

}
