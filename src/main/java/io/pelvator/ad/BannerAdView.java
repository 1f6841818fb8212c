/*
 * Wraps an SDK TPBanner in a FrameLayout so the banner can be placed in layouts as a single view.
 * Each constructor builds the TPBanner from the same context, attributes and style it received and
 * adds it as a child. The listener setters wrap the caller's Pub listeners in adapter objects
 * before handing them to the banner, so callbacks reach the caller with converted types.
 */
package io.pelvator.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.open.banner.TPBanner;

import io.pelvator.ad.banner.PubBannerAdListener;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

/**
 * 内部持有 {@link TPBanner} 的 ViewGroup。
 */
public final class BannerAdView extends FrameLayout {

    /**
     * Public and mutable, and the setters below act on whatever banner this field holds when they
     * are called.
     */
    public TPBanner pubBannerView;

    public BannerAdView(Context context) {
        super(context);
        pubBannerView = new TPBanner(context);
        addView(pubBannerView);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pubBannerView = new TPBanner(context, attrs);
        addView(pubBannerView);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pubBannerView = new TPBanner(context, attrs, defStyleAttr);
        addView(pubBannerView);
    }

    public void setAdListener(PubBannerAdListener listener) {
        // Every constructor assigns pubBannerView, so this is false only if the public field is later set
        // to null.
        if (pubBannerView != null) {
            // A new adapter is made on every call, and a null listener still installs an adapter
            // whose callbacks do nothing.
            pubBannerView.setAdListener(new BannerAdListenerAdapter(listener));
        }
    }

    public void setAllAdLoadListener(PubLoadAdEveryLayerListener listener) {
        if (pubBannerView != null) {
            // Per-layer load events go through LoadAdEveryLayerListenerRelay, which converts SDK
            // info and errors before forwarding them.
            pubBannerView.setAllAdLoadListener(new LoadAdEveryLayerListenerRelay(listener));
        }
    }

    public void setDownloadListener(PubDownloadListener listener) {
        if (pubBannerView != null) {
            // Download events go through DownloadListenerForwarder, which passes progress values
            // on unchanged.
            pubBannerView.setDownloadListener(new DownloadListenerForwarder(listener));
        }
    }

    public void setAutoDestroy(boolean autoDestroy) {
        if (pubBannerView != null) {
            // The flag is passed straight to the banner with no conversion.
            pubBannerView.setAutoDestroy(autoDestroy);
        }
    }
}
