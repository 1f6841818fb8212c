/*
 * Holds a flat set of string settings for configuring ad sources, as a mutable, serializable bean
 * with one getter and one setter per field. Each field starts as null and changes only through its
 * setter, so a getter returns null for any value that was never set. Fields are independent of
 * each other: look-alike pairs such as appName and app_name, or appSign and app_signature, are
 * separate slots, and setting one leaves the other untouched.
 */
package io.pelvator.ad.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be passed or stored as a whole; every field is a
 * non-static, non-transient String, so each one is part of the serialized form.
 */
public class PubConfigBean implements Serializable {
    /**
     * Field names mix capitals and underscores, and the accessors keep those spellings
     * (getSdk_Key, getAccount_id), so callers must use the names exactly as written.
     */
    private String Sdk_Key;
    private String adUnitId;
    private String token;
    private String app_signature;

    private String adseat_id;
    private String placementId;
    private String slot_id;
    private String account_id;
    private String inventoryHash;
    private String content;

    private String adcolonyZ;
    private String appId;

    private  String unitId;
    private String securityToken;
    private String AppKey;
    private String appSign;
    private String appName;
    private String sid;
    private String app_name;


    public String getAccount_id() {
        return account_id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdcolonyZ() {
        return adcolonyZ;
    }

    public String getAdseat_id() {
        return adseat_id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_signature() {
        return app_signature;
    }

    public String getContent() {
        return content;
    }

    public String getInventoryHash() {
        return inventoryHash;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSdk_Key() {
        return Sdk_Key;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getSid() {
        return sid;
    }

    public String getSlot_id() {
        return slot_id;
    }

    public String getToken() {
        return token;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdcolonyZ(String adcolonyZ) {
        this.adcolonyZ = adcolonyZ;
    }

    public void setAdseat_id(String adseat_id) {
        this.adseat_id = adseat_id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The parameter appKey and the field AppKey differ in the case of one letter, so they are
     * different names; the value lands in AppKey and is read back only by getAppKey.
     */
    public void setAppKey(String appKey) {
        this.AppKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    /**
     * Writes app_name, which is distinct from appName; a value set here is returned only by
     * getApp_name.
     */
    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_signature(String app_signature) {
        this.app_signature = app_signature;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInventoryHash(String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Stores into the capitalised field Sdk_Key; the parameter sdk_Key is a different name, and
     * getSdk_Key reads the value back.
     */
    public void setSdk_Key(String sdk_Key) {
        this.Sdk_Key = sdk_Key;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
