/*
 * Forwards each call to the nativeAd of a NativeAdUnitHolder that is built from the context and ad
 * unit id. Caller listeners are wrapped in adapter classes before the inner ad gets them. The
 * inner TPCustomNativeAd returned by getNativeAd is wrapped in PubCustomNativeAd, so callers never
 * see it directly. onDestroy ends the instance's life: it destroys the inner ad and drops both
 * references, and nothing sets them again, so a new PubNative is needed to load another ad.
 */
package io.pelvator.ad.nativeads;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import io.pelvator.ad.AbstractAdBase;
import io.pelvator.ad.DownloadEventAdapter;
import io.pelvator.ad.NativeAdHolder;
import io.pelvator.ad.NativeAdListenerAdapter;
import io.pelvator.ad.NativeAdUnitHolder;
import io.pelvator.ad.NativeLoadAdEveryLayerListenerAdapter;
import io.pelvator.ad.base.PubCustomNativeAd;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

import java.util.Map;

/**
 * Thin wrapper over NativeAdUnitHolder. Every method checks both the holder and its nativeAd for
 * null, so after onDestroy calls do nothing and queries return false or null instead of throwing.
 */
public class PubNative {

    /**
     * The only state here; it is set once in the constructor and cleared only by onDestroy.
     */
    private NativeAdUnitHolder pubNativeManager;

    public PubNative(Context context, String adUnitId) {

        // Whether nativeAd is set after this depends on NativeAdUnitHolder; if it is null, every
        // method below does nothing.
        pubNativeManager = new NativeAdUnitHolder(context, adUnitId);
    }

    public boolean entryAdScenario(String scenarioId) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            return pubNativeManager.nativeAd.entryAdScenario(scenarioId);
        }
        return false;
    }

    public PubCustomNativeAd getNativeAd() {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            // A null inner ad, such as when none is loaded, gives null rather than an empty
            // wrapper.
            TPCustomNativeAd ad = pubNativeManager.nativeAd.getNativeAd();
            // A new pair of wrappers is made on each call, so two calls return distinct objects
            // over the same inner ad.
            return ad != null ? new PubCustomNativeAd(new NativeAdHolder(ad)) : null;
        }
        return null;
    }

    public boolean isReady() {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            return pubNativeManager.nativeAd.isReady();
        }
        return false;
    }

    public void loadAd() {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.loadAd();
        }
    }

    public void onDestroy() {
        if (pubNativeManager != null) {
            if (pubNativeManager.nativeAd != null) {
                // The inner ad is destroyed before its reference is cleared, so destroy still runs
                // on it; nativeAd is then nulled on the holder too, not only here.
                pubNativeManager.nativeAd.onDestroy();
                pubNativeManager.nativeAd = null;
            }
            pubNativeManager = null;
        }
    }

    public void setAdListener(final PubNativeAdListener pubNativeAdListener) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            // A fresh adapter wraps the listener on every call.
            pubNativeManager.nativeAd.setAdListener(new NativeAdListenerAdapter(pubNativeAdListener));
        }
    }

    public void setAdSize(int width, int height) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.setAdSize(width, height);
        }
    }

    public void setAllAdLoadListener(final PubLoadAdEveryLayerListener listener) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.setAllAdLoadListener(new NativeLoadAdEveryLayerListenerAdapter(listener));
        }
    }

    public void setCustomParams(Map<String, Object> map) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.setCustomParams(map);
        }
    }

    public void setDownloadListener(final PubDownloadListener pubDownloadListener) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.setDownloadListener(new DownloadEventAdapter(pubDownloadListener));
        }
    }

    /**
     * viewGroup and layoutId are passed to the inner ad unchanged.
     */
    public void showAd(ViewGroup viewGroup, int layoutId) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.showAd(viewGroup, layoutId);
        }
    }

    /**
     * delayLoadTime goes to the inner ad unchanged; its unit is decided there.
     */
    public void loadAd(float delayLoadTime) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.loadAd(delayLoadTime);
        }
    }

    public void showAd(ViewGroup viewGroup, int layoutId, String scenarioId) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            pubNativeManager.nativeAd.showAd(viewGroup, layoutId, scenarioId);
        }
    }

    public void showAd(ViewGroup viewGroup, final PubNativeAdRender pubNativeAdRender, String scenarioId) {
        if (pubNativeManager != null && pubNativeManager.nativeAd != null) {
            // A null renderer is not skipped: the inner showAd still runs and receives a null
            // AbstractAdBase.
            AbstractAdBase render = null;
            if (pubNativeAdRender != null) {
                // The renderer's AbstractAdBase calls back into the subclass's createAdLayoutView
                // for the layout.
                render = pubNativeAdRender.getPubNativeAdRenderManger();
            }
            pubNativeManager.nativeAd.showAd(viewGroup, render, scenarioId);
        }
    }
}
