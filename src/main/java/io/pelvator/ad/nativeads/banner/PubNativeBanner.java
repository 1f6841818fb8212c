/*
 * FrameLayout that holds a NativeBannerView as its only child and forwards calls to it. Each
 * constructor passes its arguments to the matching NativeBannerView constructor and adds the
 * result. Loading, showing, readiness, closeAutoShow and onDestroy go to the inner nativeBanner.
 * The listener and auto-destroy setters go to NativeBannerView itself and check only that it
 * exists. onDestroy drops the references but does not remove the child view, which stays attached
 * to this layout.
 */
package io.pelvator.ad.nativeads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.pelvator.ad.NativeBannerView;
import io.pelvator.ad.banner.PubBannerAdListener;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

public class PubNativeBanner extends FrameLayout {

    /**
     * Cleared by onDestroy and never set again, after which every method does nothing.
     */
    private NativeBannerView pubNativeBannerManager;

    public PubNativeBanner(Context context) {
        super(context);
        pubNativeBannerManager = new NativeBannerView(context);
        // Added with default layout params, as the only child of this layout.
        addView(pubNativeBannerManager);
    }

    public PubNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pubNativeBannerManager = new NativeBannerView(context, attrs);
        addView(pubNativeBannerManager);
    }

    public PubNativeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pubNativeBannerManager = new NativeBannerView(context, attrs, defStyleAttr);
        addView(pubNativeBannerManager);
    }

    public void closeAutoShow() {
        if (pubNativeBannerManager != null && pubNativeBannerManager.nativeBanner != null) {
            pubNativeBannerManager.nativeBanner.closeAutoShow();
        }
    }

    public boolean isReady() {
        if (pubNativeBannerManager != null && pubNativeBannerManager.nativeBanner != null) {
            return pubNativeBannerManager.nativeBanner.isReady();
        }
        return false;
    }

    /**
     * Unlike PubNative and PubReward, the ad unit id is given at load time, not at construction.
     */
    public void loadAd(String adUnitId) {
        if (pubNativeBannerManager != null && pubNativeBannerManager.nativeBanner != null) {
            pubNativeBannerManager.nativeBanner.loadAd(adUnitId);
        }
    }

    public void onDestroy() {
        if (pubNativeBannerManager != null) {
            if (pubNativeBannerManager.nativeBanner != null) {

                // Destroyed before being nulled, so the banner gets its destroy call while still
                // reachable.
                pubNativeBannerManager.nativeBanner.onDestroy();
                pubNativeBannerManager.nativeBanner = null;
            }
            pubNativeBannerManager = null;
        }
    }

    public void setAdListener(final PubBannerAdListener pubBannerAdListener) {
        // Only the view is checked, not nativeBanner, so the listener reaches NativeBannerView
        // even while nativeBanner is null; how it is passed on is up to that class.
        if (pubNativeBannerManager != null) {
            pubNativeBannerManager.setAdListener(pubBannerAdListener);
        }
    }

    public void setAllAdLoadListener(final PubLoadAdEveryLayerListener listener) {
        if (pubNativeBannerManager != null) {
            pubNativeBannerManager.setAllAdLoadListener(listener);
        }
    }

    /**
     * Goes to NativeBannerView, not nativeBanner; what auto-destroy triggers is decided there.
     */
    public void setAutoDestroy(boolean autoDestroy) {
        if (pubNativeBannerManager != null) {
            pubNativeBannerManager.setAutoDestroy(autoDestroy);
        }
    }

    public void setDownloadListener(final PubDownloadListener pubDownloadListener) {
        if (pubNativeBannerManager != null) {
            pubNativeBannerManager.setDownloadListener(pubDownloadListener);
        }
    }

    public void showAd() {
        if (pubNativeBannerManager != null && pubNativeBannerManager.nativeBanner != null) {
            pubNativeBannerManager.nativeBanner.showAd();
        }
    }

}
