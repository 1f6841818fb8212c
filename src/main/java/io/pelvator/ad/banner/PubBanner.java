/*
 * A FrameLayout that builds one BannerAdView child in whichever constructor runs and forwards
 * banner calls to it. Load, show, readiness, scenario and auto-refresh calls go one level deeper,
 * to the child's pubBannerView, while listener and auto-destroy setters go to the child itself.
 * Every forwarder checks the references it uses for null first. After onDestroy clears them, each
 * method does nothing and the boolean queries return false.
 */
package io.pelvator.ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.pelvator.ad.BannerAdView;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

/**
 * 横幅广告组件
 */
public class PubBanner extends FrameLayout {
    /**
     * Holds the wrapped banner view. It is set in each constructor and cleared only by onDestroy,
     * after which every method below becomes a no-op.
     */
    private BannerAdView pubBannerManager;

    public PubBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child gets the same attributes and style as this layout, so XML settings reach it.
        // addView then attaches it as a child of this layout.
        pubBannerManager = new BannerAdView(context, attrs, defStyleAttr);
        addView(pubBannerManager);
    }

    public PubBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pubBannerManager = new BannerAdView(context, attrs);
        addView(pubBannerManager);
    }

    public PubBanner(Context context) {
        super(context);
        pubBannerManager = new BannerAdView(context);
        addView(pubBannerManager);
    }

    public void closeAutoShow() {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.closeAutoShow();
            }
        }
    }


    /**
     * Returns false when the banner has been destroyed or the inner view is null. Otherwise it
     * returns whatever the inner view reports for the scenario.
     */
    public boolean entryAdScenario(String scenario) {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                return pubBannerManager.pubBannerView.entryAdScenario(scenario);
            }
        }
        return false;
    }

    public boolean isReady() {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                return pubBannerManager.pubBannerView.isReady();
            }
        }
        return false;
    }

    public void loadAd(String adUnitId) {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.loadAd(adUnitId);
            }
        }
    }

    public void loadAd(String adUnitId, String adSceneId) {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.loadAd(adUnitId, adSceneId);
            }
        }
    }

    /**
     * This overload passes the cache key and price unchanged to the inner view's three-argument
     * loadAd.
     */
    public void loadAd(String adCacheKey, String adUnitId, float price) {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.loadAd(adCacheKey, adUnitId, price);
            }
        }
    }


    /**
     * The inner view is destroyed before both references are dropped. A second call finds
     * pubBannerManager null and skips everything.
     */
    public void onDestroy() {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.onDestroy();
                pubBannerManager.pubBannerView = null;
            }
            pubBannerManager = null;
        }
    }


    public boolean isOpenAutoRefresh() {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                return pubBannerManager.pubBannerView.isOpenAutoRefresh();
            }
        }
        return false;
    }

    /**
     * The listener setters need only the outer BannerAdView, so they skip the pubBannerView check
     * and still reach the child when that inner view is null.
     */
    public void setAdListener(PubBannerAdListener pubBannerAdListener) {
        if (pubBannerManager != null) {
            pubBannerManager.setAdListener(pubBannerAdListener);
        }
    }

    public void setAllAdLoadListener(PubLoadAdEveryLayerListener listener) {
        if (pubBannerManager != null) {
            pubBannerManager.setAllAdLoadListener(listener);
        }
    }

    public void setAutoDestroy(boolean autoDestroy) {
        if (pubBannerManager != null) {
            pubBannerManager.setAutoDestroy(autoDestroy);
        }
    }

    public void setDownloadListener(PubDownloadListener pubDownloadListener) {
        if (pubBannerManager != null) {
            pubBannerManager.setDownloadListener(pubDownloadListener);
        }
    }


    /**
     * Does nothing if the banner was destroyed or the inner view is null.
     */
    public void showAd() {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.showAd();
            }
        }
    }

    public void showAd(String adSceneId) {
        if (pubBannerManager != null) {
            if (pubBannerManager.pubBannerView != null) {
                pubBannerManager.pubBannerView.showAd(adSceneId);
            }
        }
    }

}
