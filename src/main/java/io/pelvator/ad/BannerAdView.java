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

    public TPBanner banner;

    /**
     * Each constructor builds the TPBanner from the same arguments and adds it as a child before
     * any listener can be set.
     */
    public BannerAdView(Context context) {
        super(context);
        banner = new TPBanner(context);
        addView(banner);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new TPBanner(context, attrs);
        addView(banner);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        banner = new TPBanner(context, attrs, defStyleAttr);
        addView(banner);
    }

    /**
     * A new adapter is made on every call. Passing null still installs one, which then drops all
     * events.
     */
    public void setAdListener(PubBannerAdListener listener) {
        // Every constructor assigns banner, so this is false only if the public field is later set
        // to null.
        if (banner != null) {
            banner.setAdListener(new BannerAdListenerAdapter(listener));
        }
    }

    public void setAllAdLoadListener(PubLoadAdEveryLayerListener listener) {
        if (banner != null) {
            banner.setAllAdLoadListener(new LoadAdEveryLayerListenerRelay(listener));
        }
    }

    public void setDownloadListener(PubDownloadListener listener) {
        if (banner != null) {
            banner.setDownloadListener(new DownloadListenerForwarder(listener));
        }
    }

    public void setAutoDestroy(boolean autoDestroy) {
        if (banner != null) {
            banner.setAutoDestroy(autoDestroy);
        }
    }
}
