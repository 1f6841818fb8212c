/*
 * A null-safe wrapper over the ad held in a BaseAdHolder. Each getter reads the holder's baseAd
 * and returns its value, or a fallback when the holder or its ad is null: null for objects and -1
 * for the native ad type.
 */
package io.pelvator.ad.base;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import io.pelvator.ad.BaseAdHolder;
import io.pelvator.ad.NativeAdViewHolder;
import io.pelvator.ad.bean.PubNativeAdView;

public class PubBaseAd {
    private final BaseAdHolder pubBaseAdManager;
    public PubBaseAd(BaseAdHolder pubBaseAdManager) {
        this.pubBaseAdManager = pubBaseAdManager;
    }

    public ViewGroup getCustomAdContainer() {
        if (pubBaseAdManager != null) {
            if (pubBaseAdManager.baseAd != null) {
                return pubBaseAdManager.baseAd.getCustomAdContainer();
            }
        }
        return null;
    }

    public int getNativeAdType() {
        if (pubBaseAdManager != null) {
            if (pubBaseAdManager.baseAd != null) {
                return pubBaseAdManager.baseAd.getNativeAdType();
            }
        }
        // -1 is the value returned when there is no ad to ask for its type.
        return -1;
    }

    public View getRenderView() {
        if (pubBaseAdManager != null) {
            if (pubBaseAdManager.baseAd != null) {
                return pubBaseAdManager.baseAd.getRenderView();
            }
        }
        return null;
    }

    /**
     * Each call wraps the platform TPNativeAdView in a new NativeAdViewHolder and PubNativeAdView,
     * so two calls return distinct wrapper objects. It returns null when there is no view.
     */
    public PubNativeAdView getTPNativeView() {
        if (pubBaseAdManager != null) {
            if (pubBaseAdManager.baseAd != null) {
                TPNativeAdView tpNativeView = pubBaseAdManager.baseAd.getTPNativeView();
                if (tpNativeView != null) {
                    return new PubNativeAdView(new NativeAdViewHolder(tpNativeView));
                }
            }
        }
        return null;
    }



}
