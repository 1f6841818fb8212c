// Stand-in for the tradplus mediation library: the SDK entry point. It keeps every setting in
// memory, and the getters return what the setters stored.
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.TPPlatform;
import com.tradplus.ads.base.common.TPPrivacyManager;
import com.tradplus.ads.core.GlobalImpressionManager;

import java.util.ArrayList;
import java.util.Map;

public class TradPlusSdk {
    static String appId;
    static boolean isInit;
    /** Raised by clearCache; an ad loaded before the raise is no longer ready. */
    static int cacheGeneration;
    static GlobalImpressionManager.GlobalImpressionListener impressionListener;

    private static TradPlusInitListener initListener;
    private static TPGDPRListener gdprListener;
    private static TPPrivacyListener privacyListener;
    private static ArrayList<TPPlatform> platformLimit = new ArrayList<>();
    private static Map<String, Object> settingDataParam;
    private static String testCustomId;
    private static String devOaid;
    private static boolean debugMode, cnLanguageLog, cnServer, autoExpiration, openDelayLoadAds;
    private static boolean openPersonalizedAd = true, firstShowGDPR = true;
    private static boolean devAllowTracking, allowMessagePush, california, euTraffic, authUID, privacyUserAgree, gdprChild;
    private static long maxDatabaseSize;
    /** Consent states: 1 accept, 0 reject, -1 not chosen yet. */
    private static int paConsent = -1, lgpdConsent = -1, ccpaDoNotSell = -1, coppaAgeRestricted = -1, gdprDataCollection = -1;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public interface TPGDPRListener {
        void success(String isEU);

        void failed(String msg);
    }

    public interface TPPrivacyListener {
        void success(String type);

        void failed(String msg);
    }

    /** Stores the app id, then tells the init listener and the GDPR listener (whether EU). */
    public static void initSdk(Context context, String id) {
        appId = id;
        isInit = true;
        if (initListener != null) initListener.onInitSuccess();
        if (gdprListener != null) gdprListener.success(String.valueOf(euTraffic));
    }

    public static boolean getIsInit() { return isInit; }
    /**
     * This stub always gives this fixed string, unlike the library, which reports the version of
     * the SDK actually linked.
     */
    public static String getSdkVersion() { return "1.0.0-standin"; }
    public static void setTradPlusInitListener(TradPlusInitListener listener) { initListener = listener; }
    public static void setGlobalImpressionListener(GlobalImpressionManager.GlobalImpressionListener listener) { impressionListener = listener; }
    public static void setGDPRListener(TPGDPRListener listener) { gdprListener = listener; }
    public static void setPrivacyListener(TPPrivacyListener listener) { privacyListener = listener; }

    /** Answers from the stored EU and California flags; "other" is neither. */
    public static void checkCurrentArea(Context context, TPPrivacyManager.OnPrivacyRegionListener listener) {
        listener.onSuccess(euTraffic, california, !euTraffic && !california);
    }

    /** Forgets every loaded ad when the id is the app id given to initSdk. */
    public static void clearCache(String id) {
        if (id != null && id.equals(appId)) cacheGeneration++;
    }

    /** The stand-in's ads never expire, so there is nothing to check. */
    public static void checkAutoExpiration() {
    }

    public static void setDebugMode(boolean isDebug) { debugMode = isDebug; }
    public static void setPlatformLimit(ArrayList<TPPlatform> list) { platformLimit = list; }
    public static void setSettingDataParam(Map<String, Object> map) { settingDataParam = map; }
    public static void setTestCustomId(String id) { testCustomId = id; }
    public static void setIsCNLanguageLog(boolean isCN) { cnLanguageLog = isCN; }
    public static void setCnServer(boolean isCnServer) { cnServer = isCnServer; }
    public static void setMaxDatabaseSize(long size) { maxDatabaseSize = size; }
    public static void setAutoExpiration(boolean isAuto) { autoExpiration = isAuto; }
    public static void setOpenDelayLoadAds(boolean isOpen) { openDelayLoadAds = isOpen; }
    public static void setOpenPersonalizedAd(boolean isOpen) { openPersonalizedAd = isOpen; }
    public static boolean isOpenPersonalizedAd() { return openPersonalizedAd; }
    public static void setPAConsent(int status) { paConsent = status; }

    public static void setDevAllowTracking(boolean isAllowTracking) { devAllowTracking = isAllowTracking; }
    public static boolean isDevAllowTracking() { return devAllowTracking; }
    public static void setDevOAID(Context context, String oaid) { devOaid = oaid; }
    public static String getDevOaid(Context context) { return devOaid; }
    public static void setAllowMessagePush(boolean isAllow) { allowMessagePush = isAllow; }
    public static boolean isAllowMessagePush() { return allowMessagePush; }
    public static void setIsFirstShowGDPR(Context context, boolean status) { firstShowGDPR = status; }
    public static boolean isFirstShowGDPR(Context context) { return firstShowGDPR; }
    public static void setCalifornia(Context context, boolean status) { california = status; }
    public static boolean isCalifornia(Context context) { return california; }
    public static void setEUTraffic(Context context, boolean status) { euTraffic = status; }
    public static boolean isEUTraffic(Context context) { return euTraffic; }
    public static void setAuthUID(Context context, boolean status) { authUID = status; }
    public static boolean getAuthUID(Context context) { return authUID; }
    public static void setPrivacyUserAgree(boolean isAgree) { privacyUserAgree = isAgree; }
    public static boolean isPrivacyUserAgree() { return privacyUserAgree; }
    public static void setGDPRChild(Context context, boolean status) { gdprChild = status; }
    public static boolean getGDPRChild(Context context) { return gdprChild; }

    // The consent setters below also tell the privacy listener which consent was set.
    public static void setGDPRDataCollection(Context context, int status) { gdprDataCollection = status; privacySet("GDPR"); }
    public static int getGDPRDataCollection(Context context) { return gdprDataCollection; }
    public static void setLGPDConsent(Context context, int status) { lgpdConsent = status; privacySet("LGPD"); }
    public static int getLGPDConsent(Context context) { return lgpdConsent; }
    public static void setCCPADoNotSell(Context context, boolean status) { ccpaDoNotSell = status ? 1 : 0; privacySet("CCPA"); }
    public static int isCCPADoNotSell(Context context) { return ccpaDoNotSell; }
    public static void setCOPPAIsAgeRestrictedUser(Context context, boolean status) { coppaAgeRestricted = status ? 1 : 0; privacySet("COPPA"); }
    public static int isCOPPAAgeRestrictedUser(Context context) { return coppaAgeRestricted; }

    private static void privacySet(String type) {
        if (privacyListener != null) privacyListener.success(type);
    }
}
