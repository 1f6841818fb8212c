// Stand-in for the tradplus mediation library: the load and show state that every stand-in ad
// class shares. Loads answer at once, from the unit id and the SDK's state.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.ConfigBean;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class AdUnitState {
    private static final int ERROR_NOT_INIT = 1;
    private static final int ERROR_BLANK_UNIT_ID = 2;
    private static final int ERROR_NO_AD = 3;

    public String unitId;
    public String format;
    public int width, height;
    public LoadAdEveryLayerListener everyLayerListener;
    /** Held only: the stand-in starts no downloads. */
    public DownloadListener downloadListener;
    private TPAdInfo ad;
    private int generation;

    public AdUnitState(String unitId, String format) {
        this.unitId = unitId;
        this.format = format;
    }

    /** Loads an ad: returns the error, or null once an ad whose info carries the unit id is held. */
    public TPAdError load() {
        ad = null;
        if (!TradPlusSdk.isInit) {
            return new TPAdError(ERROR_NOT_INIT, "SDK not initialised");
        }
        if (unitId == null || unitId.trim().isEmpty()) {
            return new TPAdError(ERROR_BLANK_UNIT_ID, "ad unit id is blank");
        }
        TPAdInfo info = new TPAdInfo();
        info.tpAdUnitId = unitId;
        info.adUnitId = unitId;
        info.format = format;
        info.isNative = format.startsWith("native");
        info.width = width;
        info.height = height;
        info.loadTime = System.currentTimeMillis();
        info.configBean = new ConfigBean(TradPlusSdk.appId, unitId);
        LoadAdEveryLayerListener layers = everyLayerListener;
        if (layers != null) {
            layers.onAdStartLoad(unitId);
            layers.oneLayerLoadStart(info);
            layers.oneLayerLoaded(info);
            layers.onAdAllLoaded(true);
        }
        ad = info;
        generation = TradPlusSdk.cacheGeneration;
        return null;
    }

    /** The loaded ad, or null when none is held or the cache was cleared since. */
    public TPAdInfo ad() {
        return ad != null && generation == TradPlusSdk.cacheGeneration ? ad : null;
    }

    public boolean isReady() {
        return ad() != null;
    }

    /** Shows the held ad in a scene and reports it to the global impression listener; null when none. */
    public TPAdInfo show(String sceneId) {
        TPAdInfo info = ad();
        if (info != null) {
            info.sceneId = sceneId;
            if (TradPlusSdk.impressionListener != null) TradPlusSdk.impressionListener.onImpressionSuccess(info);
        }
        return info;
    }

    public TPAdError noAd() {
        return new TPAdError(ERROR_NO_AD, "no ad loaded for " + unitId);
    }

    public void forget() {
        ad = null;
    }
}
