// Stand-in for the tradplus mediation library: a loaded native ad handed to the app. Showing it
// shows the ad of the TPNative it came from.
package com.tradplus.ads.mgr.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import java.util.List;

public class TPCustomNativeAd {
    private final TPNative owner;
    private TPAdInfo info;
    private TPBaseAd ad;

    public TPCustomNativeAd(TPNative owner, TPAdInfo info, TPBaseAd ad) {
        this.owner = owner;
        this.info = info;
        this.ad = ad;
    }

    /** The stand-in is no custom network. */
    public String getCustomNetworkId() {
        return null;
    }

    public String getCustomNetworkName() {
        return null;
    }

    /** The stand-in serves no draw (feed) ads. */
    public List<View> getDrawNativeAdList() {
        return null;
    }

    public List<Object> getDrawNativeAdObjectList() {
        return null;
    }

    public TPBaseAd getNativeAd() {
        return ad;
    }

    public TPNativeAdView getNativeAdView() {
        return ad != null ? ad.getTPNativeView() : null;
    }

    public TPAdInfo getTPAdInfo() {
        return info;
    }

    public void showAd(ViewGroup container, int layoutId, String sceneId) {
        owner.showAd(container, layoutId, sceneId);
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        owner.showAd(container, render, sceneId);
    }

    /** Nothing plays in the stand-in, so there is nothing to pause or resume. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        info = null;
        ad = null;
    }
}
