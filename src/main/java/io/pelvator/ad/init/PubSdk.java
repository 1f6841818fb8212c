/*
 * Static facade over TradPlusSdk for initialization, global settings and privacy state. Most
 * methods forward their arguments and return values unchanged. A few change the input first:
 * initSdk trims the app id, setPlatformLimit converts PubPlatform items to TPPlatform, and
 * setSettingDataParam drops a null map. Each callback registration wraps the Pub listener in the
 * matching adapter from this package, so SDK callbacks reach app code as Pub types. The class has
 * no fields, so all state lives in TradPlusSdk.
 */
package io.pelvator.ad.init;

import android.content.Context;

import com.tradplus.ads.base.TPPlatform;
import com.tradplus.ads.open.TradPlusSdk;

import io.pelvator.ad.bean.PubAdInfo;
import io.pelvator.ad.bean.PubPlatform;

import java.util.ArrayList;
import java.util.Map;

/**
 * PelvaTor SDK 初始化管理类，对 TradPlusSdk 的封装
 */
public class PubSdk {

    /**
     * The private constructor blocks instantiation from outside, since every member is static.
     */
    private PubSdk() {
    }

    public static final int PRIVACY_ACCEPT_KEY = 1;
    public static final int PRIVACY_REJECT_KEY = 0;
    public static final int PRIVACY_DEFAULT_KEY = -1;


    public static final int PERSONALIZED = 0;           // 个性化广告
    public static final int NONPERSONALIZED = 1;        // 非个性化广告
    public static final int UNKNOWN = 2;                // 未知

    /**
     * 判断地区，listener 回调判断结果
     */
    public static void checkCurrentArea(Context context, OnPubPrivacyRegionListener listener) {
        // Each call wraps the listener in a fresh adapter; a null listener is still passed to the
        // SDK, and the adapter then drops the result.
        TradPlusSdk.checkCurrentArea(context, new PrivacyRegionListenerAdapter(listener));
    }

    /**
     * 清除广告缓存
     */
    public static void clearCache(String appid) {
        // Any exception from the SDK propagates to the caller here, unlike clearCacheByShareId.
        TradPlusSdk.clearCache(appid);
    }

    /**
     * 清除广告缓存，忽略过程中的异常
     */
    public static void clearCacheByShareId(String shareId) {
        // Makes the same SDK call as clearCache, but catches Throwable, including Errors, so a
        // failure is silent and the caller cannot tell whether the cache was cleared.
        try {
            TradPlusSdk.clearCache(shareId);
        } catch (Throwable throwable) {
            //ignore
        }
    }

    /**
     * Pub SDK 初始化入口，appid 为 null 时按空字符串处理，并去除首尾空白。
     *
     * @param context 上下文
     * @param appid   初始化使用的 APPID
     */
    public static void initSdk(Context context, String appid) {
        // The null check has to come before trim(), which would otherwise throw a
        // NullPointerException; for example, " abc12\n" reaches the SDK as "abc12".
        String nonNullAppid = appid != null ? appid : "";
        TradPlusSdk.initSdk(context, nonNullAppid.trim());
    }

    /**
     * 设置是否开启调试模式
     */
    public static void setDebugMode(boolean isDebug) {
        TradPlusSdk.setDebugMode(isDebug);
    }

    /**
     * 设置广告平台限制，列表中的 null 项会被跳过
     */
    public static void setPlatformLimit(ArrayList<PubPlatform> list) {
        // Builds a new list on each call and keeps the input order; for example, [p1, null, p2]
        // yields two TPPlatform entries made from each item's getPlatform() and getNum().
        ArrayList<TPPlatform> tempList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PubPlatform item = list.get(i);
                if (item != null) {
                    tempList.add(new TPPlatform(item.getPlatform(), item.getNum()));
                }
            }
        }
        // The SDK is called even when list is null or holds only nulls, and it receives an empty
        // list in those cases.
        TradPlusSdk.setPlatformLimit(tempList);
    }

    /**
     * 获取初始化状态
     */
    public static boolean getIsInit() {
        // Reports the SDK's own flag; this class keeps no copy of the init state.
        return TradPlusSdk.getIsInit();
    }

    /**
     * 设置 SDK 初始化成功后的监听
     *
     * @param initListener 初始化成功后的监听
     */
    public static void setPubInitListener(final PubInitListener initListener) {
        // Each call wraps the listener in a new InitListenerAdapter; passing null registers an
        // adapter whose onInitSuccess does nothing.
        TradPlusSdk.setTradPlusInitListener(new InitListenerAdapter(initListener));
    }

    /**
     * 设置全局广告展示监听
     */
    public static void setGlobalImpressionListener(PubGlobalImpressionListener impressionListener) {
        // Impressions reach the listener as PubAdInfo, which the adapter converts from TPAdInfo
        // through AdDataConverter.
        TradPlusSdk.setGlobalImpressionListener(new GlobalImpressionListenerAdapter(impressionListener));
    }


    /**
     * 设置测试用的自定义 ID
     */
    public static void setTestCustomId(String collectionUid) {
        TradPlusSdk.setTestCustomId(collectionUid);
    }

    /**
     * 获取 SDK 版本号
     */
    public static String getSdkVersion() {
        return TradPlusSdk.getSdkVersion();
    }

    /**
     * 向 SDK 设置初始化参数，为 null 时不处理
     *
     * @param settingDataParam 初始化自定义参数
     */
    public static void setSettingDataParam(Map<String, Object> settingDataParam) {
        // A null map skips the SDK call entirely, whereas setPlatformLimit always calls through.
        if (settingDataParam != null) {
            TradPlusSdk.setSettingDataParam(settingDataParam);
        }
    }

    /**
     * SDK 初始化监听。
     */
    public interface PubInitListener {
        /**
         * 初始化成功
         */
        void onInitSuccess();
    }

    /**
     * 判断地区。
     */
    public interface OnPubPrivacyRegionListener {
        /**
         * Receives the three flags exactly as TPPrivacyManager reports them, forwarded by
         * PrivacyRegionListenerAdapter.
         */
        void onSuccess(boolean eu, boolean california, boolean other);

        /**
         * Called without any detail when the SDK's region check fails.
         */
        void onFailed();
    }

    /**
     * GDPR 授权结果的监听。
     */
    public interface PubGDPRAuthListener {
        void onAuthResult(int res);
    }

    /**
     * 全局级别广告展示监听。
     */
    public interface PubGlobalImpressionListener {
        /**
         * adInfo is built from the SDK's TPAdInfo by AdDataConverter.toPubAdInfo before this
         * method is called.
         */
        void onImpressionSuccess(PubAdInfo adInfo);
    }

    /**
     * GDPR 结果的监听。
     */
    public interface PUBGDPRListener {
        /**
         * isEU arrives as a string, forwarded unchanged by GdprListenerAdapter rather than parsed
         * into a boolean.
         */
        void success(String isEU);

        void failed(String msg);
    }

    /**
     * 隐私设置结果的监听。
     */
    public interface PUBPrivacyListener {
        /**
         * type and msg are the SDK's own strings, forwarded unchanged by PrivacyListenerAdapter.
         */
        void success(String type);

        void failed(String msg);
    }

    /**
     * 设置 debug 日志是否使用中文
     *
     * @param isCN true : 用中文显示 false : 用英语显示。
     */
    public static void setIsCNLanguageLog(boolean isCN) {
        TradPlusSdk.setIsCNLanguageLog(isCN);
    }

    /**
     * 设置是否使用国内服务器
     */
    public static void setCnServer(boolean isCnServer) {
        TradPlusSdk.setCnServer(isCnServer);
    }

    /**
     * 设置最大数据库使用空间
     */
    public static void setMaxDatabaseSize(long maxDatabaseSize) {
        TradPlusSdk.setMaxDatabaseSize(maxDatabaseSize);
    }

    /**
     * 设置是否开启个性化广告
     */
    public static void setOpenPersonalizedAd(boolean isOpen) {
        TradPlusSdk.setOpenPersonalizedAd(isOpen);
    }

    /**
     * 获取是否开启个性化广告
     */
    public static boolean isOpenPersonalizedAd() {
        return TradPlusSdk.isOpenPersonalizedAd();
    }

    /**
     * 配置广告缓存是否清理过时广告
     */
    public static void setAutoExpiration(boolean isAuto) {
        TradPlusSdk.setAutoExpiration(isAuto);
    }

    /**
     * 设置是否开启延迟请求广告
     */
    public static void setOpenDelayLoadAds(boolean isOpen) {
        TradPlusSdk.setOpenDelayLoadAds(isOpen);
    }

    /**
     * 触发过期广告检查
     */
    public static void checkAutoExpiration() {
        TradPlusSdk.checkAutoExpiration();
    }

    // ------------------------ GDPR


    /**
     * 获取开发者设置的是否允许跟踪
     */
    public static boolean isDevAllowTracking() {
        return TradPlusSdk.isDevAllowTracking();
    }

    /**
     * 开发者手动设置是否允许跟踪
     *
     * @param isAllowTracking 是否允许
     */
    public static void setDevAllowTracking(boolean isAllowTracking) {
        TradPlusSdk.setDevAllowTracking(isAllowTracking);
    }

    /**
     * 开发者手动设置 OAID
     *
     * @param oaid Open Anonymous Device Identifiers
     */
    public static void setDevOAID(Context context, String oaid) {
        TradPlusSdk.setDevOAID(context, oaid);
    }

    /**
     * 获取开发者 OAID 信息
     */
    public static String getDevOaid(Context context) {
        return TradPlusSdk.getDevOaid(context);
    }

    /**
     * 设置是否允许消息推送
     */
    public static void setAllowMessagePush(boolean allowConsent) {
        TradPlusSdk.setAllowMessagePush(allowConsent);
    }

    /**
     * 返回是否允许消息推送
     */
    public static boolean isAllowMessagePush() {
        return TradPlusSdk.isAllowMessagePush();
    }

    // ------------------------ GDPR ------------------------
    /**
     * 是否是首次展示 GDPR
     * <p>
     * true 代表首次 false 代表不是首次
     */
    public static boolean isFirstShowGDPR(Context context) {
        return TradPlusSdk.isFirstShowGDPR(context);
    }

    /**
     * 获取 LGPD 授权状态
     */
    public static int getLGPDConsent(Context context) {
        // Returns the SDK's int as is; setLGPDConsent takes the same int form.
        return TradPlusSdk.getLGPDConsent(context);
    }

    /**
     * 设置个性化广告授权状态
     *
     * @param consentStatus 授权状态
     */
    public static void setPAConsent(int consentStatus) {
        TradPlusSdk.setPAConsent(consentStatus);
    }

    /**
     * 判断是否为美国加利福尼亚用户
     */
    public static boolean isCalifornia(Context context) {
        return TradPlusSdk.isCalifornia(context);
    }

    /**
     * 配置当前用户是否为美国加利福尼亚用户
     */
    public static void setCalifornia(Context context, boolean status) {
        TradPlusSdk.setCalifornia(context, status);
    }


    /**
     * 配置当前用户是否要拒绝出售个人隐私
     *
     * @param status true 为拒绝出售
     */
    public static void setCCPADoNotSell(Context context, boolean status) {
        TradPlusSdk.setCCPADoNotSell(context, status);
    }

    /**
     * 判断当前用户是否拒绝出售个人隐私。
     */
    public static int isCCPADoNotSell(Context context) {
        // Returns the SDK's int unchanged even though setCCPADoNotSell takes a boolean, so callers
        // cannot compare the result directly with the value they set.
        return TradPlusSdk.isCCPADoNotSell(context);
    }

    /**
     * 配置当前用户是否为儿童用户（受 COPPA 保护）
     *
     * @param status 状态
     */
    public static void setCOPPAIsAgeRestrictedUser(Context context, boolean status) {
        TradPlusSdk.setCOPPAIsAgeRestrictedUser(context, status);
    }

    /**
     * 判断当前用户是否为儿童用户（受 COPPA 保护）
     */
    public static int isCOPPAAgeRestrictedUser(Context context) {
        // As with isCCPADoNotSell, the int result is not converted to the boolean form that
        // setCOPPAIsAgeRestrictedUser accepts.
        return TradPlusSdk.isCOPPAAgeRestrictedUser(context);
    }

    /**
     * 配置当前用户是否为欧盟用户
     *
     * @param context 上下文
     * @param status  状态
     */
    public static void setEUTraffic(Context context, boolean status) {
        TradPlusSdk.setEUTraffic(context, status);
    }

    /**
     * 判断当前用户是否为欧盟用户
     *
     * @return true是欧盟、false不是欧盟
     */
    public static boolean isEUTraffic(Context context) {
        return TradPlusSdk.isEUTraffic(context);
    }

    /**
     * 设置是否是首次展示 GDPR
     */
    public static void setIsFirstShowGDPR(Context context, boolean status) {
        TradPlusSdk.setIsFirstShowGDPR(context, status);
    }

    /**
     * 设置 LGPD 授权状态
     *
     * @param consentStatus 授权状态
     */
    public static void setLGPDConsent(Context context, int consentStatus) {
        TradPlusSdk.setLGPDConsent(context, consentStatus);
    }

    /**
     * 设置是否采集 uid
     */
    public static void setAuthUID(Context context, boolean status) {
        TradPlusSdk.setAuthUID(context, status);
    }

    /**
     * 获取是否采集 uid
     */
    public static boolean getAuthUID(Context context) {
        return TradPlusSdk.getAuthUID(context);
    }

    /**
     * 设置用户是否同意隐私协议
     */
    public static void setPrivacyUserAgree(boolean isUser) {
        TradPlusSdk.setPrivacyUserAgree(isUser);
    }

    /**
     * 获取用户是否同意隐私协议
     */
    public static boolean isPrivacyUserAgree() {
        return TradPlusSdk.isPrivacyUserAgree();
    }

    /**
     * 设置欧盟用户 GDPR 数据采集状态
     *
     * @param status 采集状态
     */
    public static void setGDPRDataCollection(Context context, final int status) {
        // The status int goes to the SDK without any range check; getGDPRDataCollection returns
        // the SDK's value in the same int form.
        TradPlusSdk.setGDPRDataCollection(context, status);
    }

    /**
     * 获取 GDPR 数据采集状态
     */
    public static int getGDPRDataCollection(Context context) {
        return TradPlusSdk.getGDPRDataCollection(context);
    }


    /**
     * 设置欧盟用户是否为未成年人
     *
     * @param status 状态
     */
    public static void setGDPRChild(Context context, boolean status) {
        TradPlusSdk.setGDPRChild(context, status);
    }

    /**
     * 获取欧盟用户是否为未成年人
     */
    public static boolean getGDPRChild(Context context) {
        return TradPlusSdk.getGDPRChild(context);
    }

    /**
     * 注册 GDPR 结果监听
     */
    public static void setGDPRListener(PUBGDPRListener gdprListener) {
        // Wrapped in GdprListenerAdapter; a null listener is registered as an adapter that ignores
        // both callbacks.
        TradPlusSdk.setGDPRListener(new GdprListenerAdapter(gdprListener));
    }

    /**
     * 注册隐私设置结果监听
     */
    public static void setPrivacyListener(PUBPrivacyListener privacyListener) {
        // Wrapped in PrivacyListenerAdapter, with the same null handling as setGDPRListener.
        TradPlusSdk.setPrivacyListener(new PrivacyListenerAdapter(privacyListener));
    }

}
