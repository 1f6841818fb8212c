// Stand-in for the tradplus mediation library: the ad source config carried by TPAdInfo.
// The stand-in serves every unit itself, so it knows only the app id and the unit id.
package com.tradplus.ads.base.bean;

public class ConfigBean {
    private final String appId;
    private final String adUnitId;

    public ConfigBean(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    public String getAppId() { return appId; }
    public String getAdUnitId() { return adUnitId; }
    public String getPlacementId() { return adUnitId; }
    public String getUnitId() { return adUnitId; }

    // No ad network stands behind the stand-in, so no network keys exist.
    public String getAppName() { return null; }
    public String getAccount_id() { return null; }
    public String getSecurityToken() { return null; }
    public String getSdk_Key() { return null; }
    public String getAdseat_id() { return null; }
    public String getInventoryHash() { return null; }
    public String getAppSign() { return null; }
    public String getAppKey() { return null; }
    public String getApp_name() { return null; }
    public String getContent() { return null; }
    public String getApp_signature() { return null; }
    public String getSlot_id() { return null; }
    public String getAdcolonyZ() { return null; }
    public String getToken() { return null; }
    public String getSid() { return null; }
}
