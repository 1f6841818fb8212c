/*
 * Tests the Pub wrappers over the TradPlus SDK: PubSdk settings and privacy calls, and each ad
 * format's load, show, listener and destroy behaviour. Callbacks go into log as name:argument
 * strings, with ad info reduced to its unit id and errors to their code, and each test compares
 * the whole log. Many listeners are dynamic proxies from recorder, so every method of the
 * interface is logged without being written out. Results are checked straight after each call, so
 * loads and shows are expected to finish before the call returns.
 */
package io.pelvator.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.pelvator.ad.banner.PubBanner;
import io.pelvator.ad.banner.PubBannerAdListener;
import io.pelvator.ad.base.PubBaseAd;
import io.pelvator.ad.base.PubCustomNativeAd;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;
import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;
import io.pelvator.ad.bean.PubPlatform;
import io.pelvator.ad.init.PubSdk;
import io.pelvator.ad.interstitial.PubInterstitial;
import io.pelvator.ad.interstitial.PubInterstitialAdListener;
import io.pelvator.ad.nativeads.PubNative;
import io.pelvator.ad.nativeads.PubNativeAdListener;
import io.pelvator.ad.nativeads.PubNativeAdRender;
import io.pelvator.ad.nativeads.banner.PubNativeBanner;
import io.pelvator.ad.rewarded.PubReward;
import io.pelvator.ad.rewarded.PubRewardAdListener;
import io.pelvator.ad.splash.PubSplash;
import io.pelvator.ad.splash.PubSplashAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubWrapperTest {
    private final List<String> log = new ArrayList<>();
    private Context context;
    private Activity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listeners are static in PubSdk, so any left by an earlier test are cleared before
        // init and cannot write into this test's log.
        PubSdk.setPubInitListener(null);
        PubSdk.setGlobalImpressionListener(null);
        PubSdk.initSdk(context, "app");
    }

    /**
     * Gives log entries such as onAdLoaded:inter or onAdFailed:error 2.
     */
    private String describe(Object arg) {
        if (arg instanceof PubAdInfo) return ((PubAdInfo) arg).tpAdUnitId;
        if (arg instanceof PubAdError) return "error " + ((PubAdError) arg).getErrorCode();
        return String.valueOf(arg);
    }

    private void add(String event, Object arg) {
        log.add(event + ":" + describe(arg));
    }

    /** A listener of an interface type that logs each callback with its first argument. */
    private <T> T recorder(Class<T> type) {
        // Each call is logged under the method's name with its first argument, or null when it
        // takes none.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            add(m.getName(), args == null ? null : args[0]);
            return null;
        }));
    }

    /**
     * Logs only these four banner callbacks.
     */
    private PubBannerAdListener bannerListener() {
        return new PubBannerAdListener() {
            @Override public void onAdLoaded(PubAdInfo info) { add("onAdLoaded", info); }
            @Override public void onAdLoadFailed(PubAdError error) { add("onAdLoadFailed", error); }
            @Override public void onAdImpression(PubAdInfo info) { add("onAdImpression", info); }
            @Override public void onAdShowFailed(PubAdError error, PubAdInfo info) { add("onAdShowFailed", error); }
        };
    }

    /**
     * Reads a private field, a static one when target is null, so that tests can see what reached
     * TradPlusSdk.
     */
    private static Object field(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Inits with the given app id, then loads an interstitial. The proxy keeps the first argument
     * of the latest callback, expected to be the loaded ad's info, whose configBean shows the app
     * id the SDK received.
     */
    private PubAdInfo loadedInterstitial(String appId) {
        PubSdk.initSdk(context, appId);
        PubInterstitial ad = new PubInterstitial(context, "i");
        PubAdInfo[] loaded = new PubAdInfo[1];
        ad.setAdListener((PubInterstitialAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PubInterstitialAdListener.class}, (p, m, args) -> loaded[0] = (PubAdInfo) args[0]));
        ad.loadAd();
        return loaded[0];
    }

    @Test
    public void initAndSettingsReachTheSdk() {
        PubSdk.setPubInitListener(() -> log.add("init"));
        // The app id is trimmed before it reaches the SDK, and the init listener fires once.
        assertEquals("app-1", loadedInterstitial("  app-1 ").configBean.getAppId());
        assertEquals(Collections.singletonList("init"), log);
        assertTrue(PubSdk.getIsInit());

        // Both clears, by share id and by app id, drop the loaded reward so it is no longer ready.
        PubReward reward = new PubReward(context, "r");
        reward.loadAd();
        PubSdk.clearCacheByShareId("app-1");
        assertFalse(reward.isReady());
        reward.loadAd();
        PubSdk.clearCache("app-1");
        assertFalse(reward.isReady());
    }

    @Test
    public void nullAppIdBecomesEmpty() {
        // A null app id reaches the SDK as an empty string.
        assertEquals("", loadedInterstitial(null).configBean.getAppId());
    }

    @Test
    public void platformLimitSkipsNullEntriesInOrderAndNullSettingsAreIgnored() throws Exception {
        // The null entry between the two platforms is skipped, and TradPlus gets the other two in
        // order.
        PubSdk.setPlatformLimit(new ArrayList<>(Arrays.asList(new PubPlatform("a", 1), null, new PubPlatform("b", 2))));
        List<?> sent = (List<?>) field(TradPlusSdk.class, null, "platformLimit");
        assertEquals(2, sent.size());
        assertEquals("a", field(sent.get(0).getClass(), sent.get(0), "platform"));
        assertEquals(2, field(sent.get(1).getClass(), sent.get(1), "num"));
        // A null list clears the limit.
        PubSdk.setPlatformLimit(null);
        assertTrue(((List<?>) field(TradPlusSdk.class, null, "platformLimit")).isEmpty());

        Map<String, Object> settings = Collections.singletonMap("k", "v");
        PubSdk.setSettingDataParam(settings);
        // A null settings map is ignored, so the earlier map stays in place.
        PubSdk.setSettingDataParam(null);
        assertSame(settings, field(TradPlusSdk.class, null, "settingDataParam"));
    }

    @Test
    public void privacyFlagsAndListeners() {
        PubSdk.setPrivacyListener(new PubSdk.PUBPrivacyListener() {
            public void success(String type) { log.add("privacy " + type); }
            public void failed(String msg) { log.add("failed"); }
        });
        // Of these four calls, only the CCPA and LGPD ones show up in the expected log, as privacy
        // CCPA and privacy LGPD.
        PubSdk.setEUTraffic(context, true);
        PubSdk.setCalifornia(context, false);
        PubSdk.setCCPADoNotSell(context, true);
        PubSdk.setLGPDConsent(context, PubSdk.PRIVACY_REJECT_KEY);
        PubSdk.checkCurrentArea(context, new PubSdk.OnPubPrivacyRegionListener() {
            public void onSuccess(boolean eu, boolean california, boolean other) { log.add(eu + " " + california + " " + other); }
            public void onFailed() { log.add("failed"); }
        });
        PubSdk.setGDPRListener(new PubSdk.PUBGDPRListener() {
            public void success(String isEU) { log.add("gdpr eu " + isEU); }
            public void failed(String msg) { log.add("failed"); }
        });
        PubSdk.initSdk(context, "app");
        // The area check reflects the EU flag set above with California off. The GDPR listener
        // answers only at the later init, with EU true.
        assertEquals(Arrays.asList("privacy CCPA", "privacy LGPD", "true false false", "gdpr eu true"), log);
        // This state is static, so it is reset for later tests.
        PubSdk.setEUTraffic(context, false);
        PubSdk.setPrivacyListener(null);
        PubSdk.setGDPRListener(null);
    }

    @Test
    public void interstitialLoadsShowsAndReportsLayersAndGlobalImpression() {
        PubSdk.setGlobalImpressionListener(info -> add("global", info));
        PubInterstitial ad = new PubInterstitial(context, "inter");
        ad.setAdListener(recorder(PubInterstitialAdListener.class));
        ad.setAllAdLoadListener(recorder(PubLoadAdEveryLayerListener.class));
        ad.loadAd();
        assertTrue(ad.isReady());
        ad.showAd(activity, "scene");
        // Expected order: load start, one layer's start and load, all layers loaded, the ad
        // loaded, then on show the global impression listener before the ad's own impression.
        assertEquals(Arrays.asList("onAdStartLoad:inter", "oneLayerLoadStart:inter", "oneLayerLoaded:inter",
                "onAdAllLoaded:true", "onAdLoaded:inter", "global:inter", "onAdImpression:inter"), log);

        log.clear();
        // A blank unit id fails the load with error 2 and leaves the ad not ready.
        PubInterstitial blank = new PubInterstitial(context, " ");
        blank.setAdListener(recorder(PubInterstitialAdListener.class));
        blank.loadAd();
        assertEquals(Collections.singletonList("onAdFailed:error 2"), log);
        assertFalse(blank.isReady());
    }

    @Test
    public void rewardShowsAndRewards() {
        PubReward ad = new PubReward(context, "rw");
        ad.setAdListener(recorder(PubRewardAdListener.class));
        ad.loadAd();
        // A loaded reward enters its scenario.
        assertTrue(ad.entryAdScenario("s"));
        ad.showAd(activity, "s");
        // Impression comes before reward.
        assertEquals(Arrays.asList("onAdLoaded:rw", "onAdImpression:rw", "onAdReward:rw"), log);
        // Dropping the cached ad leaves it not ready.
        ad.clearCacheAd();
        assertFalse(ad.isReady());
    }

    @Test
    public void bannerLoadsAndShowsThroughItsInnerView() {
        PubBanner banner = new PubBanner(context);
        banner.setAdListener(bannerListener());
        // With auto show closed, the only impression in the log is the one from showAd.
        banner.closeAutoShow();
        banner.loadAd("b");
        assertTrue(banner.isReady());
        banner.showAd("s");
        assertEquals(Arrays.asList("onAdLoaded:b", "onAdImpression:b"), log);
    }

    @Test
    public void nativeBannerLoadsAndShows() {
        PubNativeBanner banner = new PubNativeBanner(context);
        banner.setAdListener(bannerListener());
        banner.closeAutoShow();
        // Showing before any load fails with error 3; after the load, the same call shows.
        banner.showAd();
        banner.loadAd("nb");
        assertTrue(banner.isReady());
        banner.showAd();
        assertEquals(Arrays.asList("onAdShowFailed:error 3", "onAdLoaded:nb", "onAdImpression:nb"), log);
    }

    @Test
    public void nativeAdCarriesItsViewAndShows() {
        PubNative ad = new PubNative(context, "nat");
        PubBaseAd[] base = new PubBaseAd[1];
        ad.setAdListener(new PubNativeAdListener() {
            @Override public void onAdLoaded(PubAdInfo info, PubBaseAd baseAd) { add("onAdLoaded", info); base[0] = baseAd; }
            @Override public void onAdImpression(PubAdInfo info) { add("onAdImpression", info); }
        });
        ad.loadAd();
        // The loaded content, a title built from the unit id, can be reached both from the
        // listener's base ad and from getNativeAd.
        assertEquals("Title of nat", base[0].getTPNativeView().getTitle());
        PubCustomNativeAd custom = ad.getNativeAd();
        assertEquals("Title of nat", custom.getNativeAdView().getTitle());
        assertEquals("nat", custom.getNativeAdView().getAppNativeInfo().getAppName());
        assertEquals("nat", custom.getTPAdInfo().tpAdUnitId);
        // Each show lays the ad out in the renderer's layout, inside the given container.
        PubNativeAdRender render = new PubNativeAdRender() {
            @Override public android.view.ViewGroup createAdLayoutView() { return new FrameLayout(context); }
        };
        FrameLayout container = new FrameLayout(context);
        custom.showAd(container, render, "s");
        custom.showAdOnMain(container, render, "s");
        ad.showAd(container, render, "s");
        // Three shows by three paths each add one view to the container and one impression to the
        // log.
        assertEquals(3, container.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded:nat", "onAdImpression:nat", "onAdImpression:nat", "onAdImpression:nat"), log);
        // After destroy, the custom ad gives an empty network name and no ad info.
        custom.onDestroy();
        assertEquals("", custom.getCustomNetworkName());
        assertNull(custom.getTPAdInfo());
    }

    @Test
    public void splashLoadsAndShows() {
        PubSplash splash = new PubSplash(context, "sp");
        splash.setAdListener(new PubSplashAdListener() {
            @Override public void onAdLoaded(PubAdInfo info) { add("onAdLoaded", info); }
            @Override public void onAdImpression(PubAdInfo info) { add("onAdImpression", info); }
            @Override public void onAdShowFailed(PubAdInfo info, PubAdError error) { add("onAdShowFailed", error); }
        });
        // Showing before a load fails with error 3.
        splash.showAd(activity, "s");
        splash.loadAd();
        assertTrue(splash.isReady());
        splash.showAd(activity, "s");
        assertEquals(Arrays.asList("onAdShowFailed:error 3", "onAdLoaded:sp", "onAdImpression:sp"), log);
    }

    @Test
    public void callsAfterOnDestroyDoNothing() {
        PubInterstitial inter = new PubInterstitial(context, "i");
        PubReward reward = new PubReward(context, "r");
        PubNative nat = new PubNative(context, "n");
        PubSplash splash = new PubSplash(context, "s");
        PubBanner banner = new PubBanner(context);
        PubNativeBanner nativeBanner = new PubNativeBanner(context);
        inter.loadAd();
        reward.loadAd();
        nat.loadAd();
        splash.loadAd();
        banner.loadAd("b");
        nativeBanner.loadAd("nb");
        // Each ad is destroyed twice, and the second call is expected to pass without error.
        for (int i = 0; i < 2; i++) {
            inter.onDestroy();
            reward.onDestroy();
            nat.onDestroy();
            splash.onDestroy();
            banner.onDestroy();
            nativeBanner.onDestroy();
        }
        // Listeners set after destroy get nothing: every load and show below leaves the log empty,
        // nothing becomes ready, and getNativeAd is null.
        inter.setAdListener(recorder(PubInterstitialAdListener.class));
        reward.setAdListener(recorder(PubRewardAdListener.class));
        banner.setAdListener(bannerListener());
        inter.loadAd();
        reward.loadAd();
        nat.loadAd();
        splash.loadAd();
        banner.loadAd("b");
        nativeBanner.loadAd("nb");
        inter.showAd(activity, "s");
        banner.showAd();
        assertTrue(log.isEmpty());
        assertFalse(inter.isReady() || reward.isReady() || nat.isReady() || splash.isReady()
                || banner.isReady() || nativeBanner.isReady() || reward.entryAdScenario("s"));
        assertNull(nat.getNativeAd());
    }

    @Test
    public void nullListenersDropEvents() {
        // With every listener null, loads and shows still run and all five ads end ready, so a
        // null listener only drops events.
        PubSdk.setGDPRListener(null);
        PubSdk.setPrivacyListener(null);
        PubSdk.checkCurrentArea(context, null);
        PubSdk.setCCPADoNotSell(context, false);
        PubInterstitial inter = new PubInterstitial(context, "i");
        inter.setAdListener(null);
        inter.setAllAdLoadListener(null);
        inter.loadAd();
        inter.showAd(activity, "s");
        PubReward reward = new PubReward(context, "r");
        reward.setAdListener(null);
        reward.loadAd();
        reward.showAd(activity, "s");
        PubNative nat = new PubNative(context, "n");
        nat.setAdListener(null);
        nat.loadAd();
        nat.showAd(new FrameLayout(context), 0);
        PubSplash splash = new PubSplash(context, "s");
        splash.setAdListener(null);
        splash.loadAd();
        splash.showAd(activity, "s");
        PubBanner banner = new PubBanner(context);
        banner.setAdListener(null);
        banner.loadAd("b");
        assertTrue(inter.isReady() && reward.isReady() && nat.isReady() && splash.isReady() && banner.isReady());
    }

    @Test
    public void converterPassesNullAndAMissingConfig() {
        // Both conversions turn null into null. A TPAdError keeps its message, and a TPAdInfo with
        // no config converts to a null configBean.
        assertNull(AdDataConverter.toPubAdInfo(null));
        assertNull(AdDataConverter.toPubAdError(null));
        assertEquals("boom", AdDataConverter.toPubAdError(new TPAdError(7, "boom")).getErrorMsg());
        assertNull(AdDataConverter.toPubAdInfo(new TPAdInfo()).configBean);
    }
}
