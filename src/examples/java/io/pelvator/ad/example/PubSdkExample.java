/*
 * Runs the wrapper's public calls in the order an app would, under Robolectric. The test sets the
 * global listeners, initialises the SDK and sets EU traffic. It then loads and shows interstitial,
 * rewarded, native and splash ads, loads a unit id made only of spaces, and destroys every ad. The
 * listener classes send each callback to one of the two print overloads, so each line carries the
 * event name and then either the ad's info or its error code and message. Nothing is asserted, so
 * the printed lines are the result.
 */
package io.pelvator.ad.example;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;
import io.pelvator.ad.init.PubSdk;
import io.pelvator.ad.interstitial.PubInterstitial;
import io.pelvator.ad.interstitial.PubInterstitialAdListener;
import io.pelvator.ad.nativeads.PubNative;
import io.pelvator.ad.rewarded.PubReward;
import io.pelvator.ad.rewarded.PubRewardAdListener;
import io.pelvator.ad.splash.PubSplash;
import io.pelvator.ad.splash.PubSplashAdListener;

/**
 * What an app does with the wrapper, run under Robolectric; it prints each callback it gets.
 * Run: mvn -B test -Dtest=PubSdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PubSdkExample {

    /**
     * This expects info and its configBean to be set; a null for either makes this line throw
     * NullPointerException.
     */
    static void print(String event, PubAdInfo info) {
        System.out.println(event + ": tpAdUnitId=" + info.tpAdUnitId + " format=" + info.format
                + " sceneId=" + info.sceneId + " appId=" + info.configBean.getAppId());
    }

    static void print(String event, PubAdError error) {
        System.out.println(event + ": code=" + error.getErrorCode() + " message=" + error.getErrorMsg());
    }

    static class Interstitial implements PubInterstitialAdListener {
        public void onAdLoaded(PubAdInfo info) { print("interstitial onAdLoaded", info); }
        public void onAdFailed(PubAdError error) { print("interstitial onAdFailed", error); }
        public void onAdImpression(PubAdInfo info) { print("interstitial onAdImpression", info); }
        public void onAdClicked(PubAdInfo info) { print("interstitial onAdClicked", info); }
        public void onAdClosed(PubAdInfo info) { print("interstitial onAdClosed", info); }
        public void onAdVideoStart(PubAdInfo info) { print("interstitial onAdVideoStart", info); }
        public void onAdVideoEnd(PubAdInfo info) { print("interstitial onAdVideoEnd", info); }
        /**
         * A video error prints only the error; the info passed with it is not shown.
         */
        public void onAdVideoError(PubAdInfo info, PubAdError error) { print("interstitial onAdVideoError", error); }
    }

    static class Reward implements PubRewardAdListener {
        public void onAdLoaded(PubAdInfo info) { print("reward onAdLoaded", info); }
        public void onAdFailed(PubAdError error) { print("reward onAdFailed", error); }
        public void onAdImpression(PubAdInfo info) { print("reward onAdImpression", info); }
        public void onAdReward(PubAdInfo info) { print("reward onAdReward", info); }
        public void onAdClicked(PubAdInfo info) { print("reward onAdClicked", info); }
        public void onAdClosed(PubAdInfo info) { print("reward onAdClosed", info); }
        public void onAdVideoStart(PubAdInfo info) { print("reward onAdVideoStart", info); }
        public void onAdVideoEnd(PubAdInfo info) { print("reward onAdVideoEnd", info); }
        public void onAdVideoError(PubAdInfo info, PubAdError error) { print("reward onAdVideoError", error); }
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Both listeners are set before initSdk, so they are in place for whatever initialisation
        // reports; the init line reads isInit and the SDK version from inside the callback.
        PubSdk.setPubInitListener(() -> System.out.println("init onInitSuccess: isInit=" + PubSdk.getIsInit()
                + " sdkVersion=" + PubSdk.getSdkVersion()));
        PubSdk.setGlobalImpressionListener(info -> print("global onImpressionSuccess", info));
        // The app id has spaces on both sides; the appId printed from each ad's configBean shows
        // the value the SDK kept.
        PubSdk.initSdk(context, "  demo-app  ");

        PubSdk.setEUTraffic(context, true);
        System.out.println("privacy isEUTraffic=" + PubSdk.isEUTraffic(context));

        PubInterstitial interstitial = new PubInterstitial(context, "inter-1");
        interstitial.setAdListener(new Interstitial());
        interstitial.loadAd();
        // isReady is printed straight after loadAd returns, before showAd, so it shows the state
        // at that moment.
        System.out.println("interstitial isReady=" + interstitial.isReady());
        interstitial.showAd(activity, "level-end");

        PubReward reward = new PubReward(context, "reward-1");
        reward.setAdListener(new Reward());
        reward.loadAd();
        reward.showAd(activity, "extra-life");

        PubNative nativeAd = new PubNative(context, "native-1");
        nativeAd.loadAd();
        // Native gets no listener, and its title is read by chaining getNativeAd and
        // getNativeAdView right after loadAd; a null from either would throw here.
        System.out.println("native title=" + nativeAd.getNativeAd().getNativeAdView().getTitle());

        PubSplash splash = new PubSplash(context, "splash-1");
        // This anonymous listener overrides only the two splash callbacks shown.
        splash.setAdListener(new PubSplashAdListener() {
            @Override public void onAdLoaded(PubAdInfo info) { print("splash onAdLoaded", info); }
            @Override public void onAdImpression(PubAdInfo info) { print("splash onAdImpression", info); }
        });
        splash.loadAd();
        splash.showAd(activity, "launch");

        // A unit id of only spaces; the Interstitial listener prints whichever of onAdLoaded or
        // onAdFailed it receives.
        PubInterstitial blank = new PubInterstitial(context, "  ");
        blank.setAdListener(new Interstitial());
        blank.loadAd();

        interstitial.onDestroy();
        reward.onDestroy();
        nativeAd.onDestroy();
        splash.onDestroy();
        blank.onDestroy();
    }
}
