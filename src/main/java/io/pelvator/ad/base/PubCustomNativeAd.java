/*
 * Wraps a NativeAdHolder and forwards custom native ad calls to its nativeAd, converting platform
 * types on the way out. The base ad and the ad view are wrapped in new PubBaseAd and
 * PubNativeAdView objects, and ad info goes through AdDataConverter. Each method checks the holder
 * and its nativeAd for null. Missing data gives an empty string for names, null for lists and
 * objects, and no action for lifecycle and show calls. The overloads that take a PubNativeAdRender
 * unwrap it to its AbstractAdBase before passing it down.
 */
package io.pelvator.ad.base;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import io.pelvator.ad.AbstractAdBase;
import io.pelvator.ad.AdDataConverter;
import io.pelvator.ad.BaseAdHolder;
import io.pelvator.ad.NativeAdHolder;
import io.pelvator.ad.NativeAdViewHolder;
import io.pelvator.ad.bean.PubAdInfo;
import io.pelvator.ad.bean.PubNativeAdView;
import io.pelvator.ad.nativeads.PubNativeAdRender;

import java.util.List;

/**
 * 自定义原生广告
 */
public class PubCustomNativeAd {

    /**
     * Not final, because onDestroy sets it to null; every later call then falls back to the
     * defaults.
     */
    private NativeAdHolder pubCustomNativeAdManager;

    public PubCustomNativeAd(NativeAdHolder pubCustomNativeAdManager) {
        this.pubCustomNativeAdManager = pubCustomNativeAdManager;
    }

    public String getCustomNetworkId() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                return pubCustomNativeAdManager.nativeAd.getCustomNetworkId();
            }
        }
        // An empty string, not null, is returned when the holder or its ad is gone.
        return "";
    }

    public String getCustomNetworkName() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                return pubCustomNativeAdManager.nativeAd.getCustomNetworkName();
            }
        }
        return "";
    }

    /**
     * Returns the inner list as it is, or null when the ad is unavailable, so callers must handle
     * null rather than an empty list.
     */
    public List<View> getDrawNativeAdList() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                return pubCustomNativeAdManager.nativeAd.getDrawNativeAdList();
            }
        }
        return null;
    }

    public List<Object> getDrawNativeAdObjectList() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                return pubCustomNativeAdManager.nativeAd.getDrawNativeAdObjectList();
            }
        }
        return null;
    }

    /**
     * Builds a new BaseAdHolder and PubBaseAd around the TPBaseAd on each call. It returns null
     * when the inner ad has none.
     */
    public PubBaseAd getNativeAd() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                TPBaseAd nativeAd = pubCustomNativeAdManager.nativeAd.getNativeAd();
                if (nativeAd != null) {
                    return new PubBaseAd(new BaseAdHolder(nativeAd));
                }
            }
        }
        return null;
    }

    public PubNativeAdView getNativeAdView() {

        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                TPNativeAdView nativeAdView = pubCustomNativeAdManager.nativeAd.getNativeAdView();
                if (nativeAdView != null) {
                    return new PubNativeAdView(new NativeAdViewHolder(nativeAdView));
                }
            }
        }
        return null;
    }

    public PubAdInfo getTPAdInfo() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                // The platform ad info is converted to a PubAdInfo on every call.
                return AdDataConverter.toPubAdInfo(pubCustomNativeAdManager.nativeAd.getTPAdInfo());
            }
        }
        return null;
    }



    /**
     * 销毁自定义原生广告
     */
    public void onDestroy() {
        // The native ad is destroyed before its reference and then the holder reference are
        // cleared. Repeat calls then do nothing.
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.onDestroy();
                pubCustomNativeAdManager.nativeAd = null;
            }
            pubCustomNativeAdManager = null;
        }
    }

    /**
     * 停止自定义原生广告
     */
    public void onPause() {
        // Pause and resume only forward to the native ad and, unlike onDestroy, leave the
        // references in place.
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.onPause();
            }
        }
    }

    /**
     * 恢复自定义原生广告
     */
    public void onResume() {
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.onResume();
            }
        }
    }

    /**
     * 获取并显示原生广告，自定义广告容器
     *
     * @param adContainer     广告容器
     * @param scenarioId      场景ID
     */
    public void showAd(ViewGroup adContainer, int layoutId, String scenarioId) {
        // layoutId is passed through unchanged as the second argument of the inner showAd.
        if (pubCustomNativeAdManager != null) {
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.showAd(adContainer,layoutId,scenarioId);
            }
        }
    }
    /**
     * 获取并显示原生广告，自定义广告容器；广告按渲染器的布局展示
     *
     * @param adContainer     广告容器
     * @param nativeAdRender  广告展示样式管理类
     * @param scenarioId      场景ID
     */
    public void showAdOnMain(ViewGroup adContainer, PubNativeAdRender nativeAdRender, String scenarioId) {
        // A null renderer is allowed. render then stays null and the inner showAd receives null
        // for it.
        if (pubCustomNativeAdManager != null) {
            AbstractAdBase render = null;
            if (nativeAdRender!=null){
                // The renderer is unwrapped before the nativeAd check, so
                // getPubNativeAdRenderManger runs even when there is no ad to show.
                render = nativeAdRender.getPubNativeAdRenderManger();
            }
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.showAd(adContainer,render,scenarioId);
            }
        }
    }
    /**
     * 获取并显示原生广告，自定义广告容器；广告按渲染器的布局展示
     *
     * @param adContainer     广告容器
     * @param nativeAdRender  广告展示样式管理类
     * @param scenarioId      场景ID
     */
    public void showAd(ViewGroup adContainer, PubNativeAdRender nativeAdRender, String scenarioId) {
        // Same body as showAdOnMain: both unwrap the renderer and call the same inner showAd
        // overload.
        if (pubCustomNativeAdManager != null) {
            AbstractAdBase render = null;
            if (nativeAdRender!=null){
                render = nativeAdRender.getPubNativeAdRenderManger();
            }
            if (pubCustomNativeAdManager.nativeAd != null) {
                pubCustomNativeAdManager.nativeAd.showAd(adContainer,render,scenarioId);
            }
        }
    }

}
