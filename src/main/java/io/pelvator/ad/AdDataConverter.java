/*
 * Turns SDK ad callback objects into the package's own data classes, so the listener adapters can
 * hand callers PubAdInfo and PubAdError instead of SDK types. The info conversion moves values
 * field by field and rebuilds the nested configuration bean, while the error conversion keeps only
 * the code and message. Both methods are static and keep no state, and both turn a null input into
 * a null output, which the adapters pass on unchanged to their delegates.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;
import io.pelvator.ad.bean.PubConfigBean;

/**
 * 在 SDK 对象与 PelvaTor 数据类之间转换。
 */
public abstract class AdDataConverter {

    /**
     * 将 SDK TPAdInfo 转换为 PubAdInfo。
     */
    public static PubAdInfo toPubAdInfo(TPAdInfo adInfo) {
        // A null input yields null rather than an empty PubAdInfo, so a delegate can receive null
        // as the info argument of any converted callback.
        if (adInfo == null) {
            return null;
        }
        // The SDK object's toString() text goes to the PubAdInfo constructor, and the fields below
        // are then assigned one by one, so a field not listed here is not carried over.
        PubAdInfo pub = new PubAdInfo(adInfo.toString());
        // Plain assignment copies references, so object-typed fields end up shared with the SDK
        // object rather than duplicated.
        pub.tpAdUnitId = adInfo.tpAdUnitId;
        pub.adUnitId = adInfo.adUnitId;
        pub.true_adunit_id = adInfo.true_adunit_id;
        pub.adSourceName = adInfo.adSourceName;
        pub.adNetworkId = adInfo.adNetworkId;
        pub.adSourceId = adInfo.adSourceId;
        pub.ecpm = adInfo.ecpm;
        pub.ecpmcny = adInfo.ecpmcny;
        pub.ecpmExact = adInfo.ecpmExact;
        pub.ecpmExactCny = adInfo.ecpmExactCny;
        pub.ecpmLevel = adInfo.ecpmLevel;
        pub.ecpmPrecision = adInfo.ecpmPrecision;
        pub.loadTime = adInfo.loadTime;
        pub.currencyName = adInfo.currencyName;
        pub.amount = adInfo.amount;
        pub.rewardName = adInfo.rewardName;
        pub.rewardNumber = adInfo.rewardNumber;
        pub.isoCode = adInfo.isoCode;
        pub.height = adInfo.height;
        pub.adViewHeight = adInfo.adViewHeight;
        pub.adViewWidth = adInfo.adViewWidth;
        pub.width = adInfo.width;
        pub.rewardVerifyMap = adInfo.rewardVerifyMap;
        pub.isBiddingNetwork = adInfo.isBiddingNetwork;
        pub.waterfallIndex = adInfo.waterfallIndex;
        pub.requestId = adInfo.requestId;
        pub.impressionId = adInfo.impressionId;
        pub.subChannel = adInfo.subChannel;
        pub.channel = adInfo.channel;
        // The config bean is rebuilt as a new PubConfigBean instead of being shared, and when the
        // SDK has none this method leaves pub.configBean untouched.
        if (adInfo.configBean != null) {
            PubConfigBean cfg = new PubConfigBean();
            cfg.setAppId(adInfo.configBean.getAppId());
            cfg.setPlacementId(adInfo.configBean.getPlacementId());
            cfg.setAppName(adInfo.configBean.getAppName());
            cfg.setAccount_id(adInfo.configBean.getAccount_id());
            cfg.setSecurityToken(adInfo.configBean.getSecurityToken());
            cfg.setAdUnitId(adInfo.configBean.getAdUnitId());
            cfg.setSdk_Key(adInfo.configBean.getSdk_Key());
            cfg.setAdseat_id(adInfo.configBean.getAdseat_id());
            cfg.setInventoryHash(adInfo.configBean.getInventoryHash());
            cfg.setAppSign(adInfo.configBean.getAppSign());
            cfg.setAppKey(adInfo.configBean.getAppKey());
            cfg.setUnitId(adInfo.configBean.getUnitId());
            cfg.setApp_name(adInfo.configBean.getApp_name());
            cfg.setContent(adInfo.configBean.getContent());
            cfg.setApp_signature(adInfo.configBean.getApp_signature());
            cfg.setSlot_id(adInfo.configBean.getSlot_id());
            cfg.setAdcolonyZ(adInfo.configBean.getAdcolonyZ());
            cfg.setToken(adInfo.configBean.getToken());
            cfg.setSid(adInfo.configBean.getSid());
            pub.configBean = cfg;
        }
        pub.sceneId = adInfo.sceneId;
        pub.configString = adInfo.configString;
        pub.networkType = adInfo.networkType;
        pub.format = adInfo.format;
        pub.video_protocol = adInfo.video_protocol;
        pub.bucketId = adInfo.bucketId;
        pub.segmentId = adInfo.segmentId;
        pub.adSourcePlacementId = adInfo.adSourcePlacementId;
        pub.customShowData = adInfo.customShowData;
        pub.impPaidData = adInfo.impPaidData;
        pub.is_exclusive = adInfo.is_exclusive;
        pub.bannerW = adInfo.bannerW;
        pub.bannerH = adInfo.bannerH;
        pub.isNative = adInfo.isNative;
        pub.placementAdType = adInfo.placementAdType;
        pub.isBottom = adInfo.isBottom;
        return pub;
    }

    /**
     * 将 SDK TPAdError 转换为 PubAdError。
     */
    public static PubAdError toPubAdError(TPAdError tpError) {
        // Null maps to null, so adapters that forward an error may pass null to their delegate.
        if (tpError == null) {
            return null;
        }
        // Only the code and message survive the conversion, and anything else the SDK error
        // carries is dropped.
        return new PubAdError(tpError.getErrorCode(), tpError.getErrorMsg());
    }
}
