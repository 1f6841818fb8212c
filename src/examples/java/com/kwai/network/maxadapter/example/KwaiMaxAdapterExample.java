/*
 * Drives KwaiMaxMediationAdapter the way a mediation host would, as a Robolectric test against a
 * StandInAdServer started in the same process. The test first points HTTPS and the stored api host
 * at that server, then calls the adapter in a fixed order. Every host listener call goes through
 * Host.print, which raises the shared callbacks counter. awaitCallbacks turns that counter into
 * checkpoints: each step waits until the running total reaches the number expected so far. Nothing
 * is asserted, so the printed lines are the result.
 */
package com.kwai.network.maxadapter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.kwai.network.ads.VideoPreloadCache;
import com.kwai.network.maxadapter.KwaiMaxMediationAdapter;
import com.kwai.network.standin.StandInAdServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.net.ssl.HttpsURLConnection;

/**
 * Does the mediation host's part, under Robolectric, with the stand-in ad server running: it
 * creates the adapter, initialises it, loads and shows a rewarded and an interstitial ad, shows
 * before any load, loads a tag id the server refuses, and destroys the adapter. It prints each
 * host callback it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiMaxAdapterExample {
  /**
   * Running total over both Host instances, never reset, so every awaitCallbacks target is
   * cumulative. It is volatile so the test thread sees increments made on whichever thread
   * delivers a callback.
   */
  private volatile int callbacks;

  /**
   * One class implements both listener interfaces, so rewarded and interstitial callbacks share
   * the same print-and-count path; format only labels the line.
   */
  private final class Host implements MaxRewardedAdapterListener, MaxInterstitialAdapterListener {
    private final String format;

    Host(String format) {
      this.format = format;
    }

    private void print(String callback) {
      System.out.println(format + " " + callback);
      callbacks++;
    }

    @Override public void onRewardedAdLoaded() { print("loaded"); }
    @Override public void onRewardedAdLoadFailed(MaxAdapterError error) { print("load failed " + error); }
    @Override public void onRewardedAdDisplayed() { print("displayed"); }
    @Override public void onRewardedAdDisplayFailed(MaxAdapterError error) { print("display failed " + error); }
    @Override public void onRewardedAdClicked() { print("clicked"); }
    @Override public void onRewardedAdVideoCompleted() { print("completed"); }
    @Override public void onUserRewarded(MaxReward reward) { print("rewarded " + reward); }
    @Override public void onInterstitialAdLoaded() { print("loaded"); }
    @Override public void onInterstitialAdLoadFailed(MaxAdapterError error) { print("load failed " + error); }
    @Override public void onInterstitialAdDisplayed() { print("displayed"); }
    @Override public void onInterstitialAdDisplayFailed(MaxAdapterError error) { print("display failed " + error); }
  }

  /**
   * Every call gets the same parameters with only tag_id varying; initialize passes null, which
   * the Bundle stores as a null value.
   */
  private static Bundle parameters(String tagId) {
    Bundle bundle = new Bundle();
    bundle.putString("app_id", "example-app");
    bundle.putString("token", "example-token");
    bundle.putString("app_name", "Example");
    bundle.putString("tag_id", tagId);
    bundle.putString("floor_price", "1.25");
    bundle.putString("reward_label", "gems");
    bundle.putInt("reward_amount", 10);
    return bundle;
  }

  /** Runs the main looper until the host has had the given number of callbacks. */
  private void awaitCallbacks(int count) throws InterruptedException {
    // The 10 second bound ends the wait when a callback never comes; the method then returns
    // without failing, and the test goes on with the count short.
    long end = System.currentTimeMillis() + 10_000;
    while (callbacks < count && System.currentTimeMillis() < end) {
      // Callbacks posted to the main looper run only when it is idled, so without this the count
      // would not rise; the sleep gives background threads time to work.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    StandInAdServer server = new StandInAdServer().start();
    // The later "sold-out" load relies on this refusal to produce its load failure.
    server.ads.refuseTagId("sold-out");
    HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
    // This is written before the adapter exists, so the server's host is already stored under
    // net_idc_key_current_using when the adapter starts.
    app.getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE).edit()
        .putString("net_idc_key_current_using", new JSONObject().put("api", server.host()).toString()).apply();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    KwaiMaxMediationAdapter adapter = new KwaiMaxMediationAdapter(new AppLovinSdk(app));
    System.out.println("SDK " + adapter.getSdkVersion() + ", adapter " + adapter.getAdapterVersion());
    adapter.initialize(new MaxAdapterInitializationParameters(parameters(null)), activity,
        (status, message) -> System.out.println("initialize " + status + " " + message));

    Host rewarded = new Host("rewarded");
    // Show comes before any load; the load after it brings the total to 2, so the early show is
    // expected to add exactly one callback.
    adapter.showRewardedAd(new MaxAdapterResponseParameters(parameters("reward-1")), activity, rewarded);
    adapter.loadRewardedAd(new MaxAdapterResponseParameters(parameters("reward-1")), activity, rewarded);
    awaitCallbacks(2);
    // The target of 5 expects this show to add three callbacks to the 2 already counted; targets 6
    // and 7 below expect one each from the interstitial load and show.
    adapter.showRewardedAd(new MaxAdapterResponseParameters(parameters("reward-1")), activity, rewarded);
    awaitCallbacks(5);

    Host interstitial = new Host("interstitial");
    adapter.loadInterstitialAd(new MaxAdapterResponseParameters(parameters("inter-1")), activity, interstitial);
    awaitCallbacks(6);
    adapter.showInterstitialAd(new MaxAdapterResponseParameters(parameters("inter-1")), activity, interstitial);
    awaitCallbacks(7);
    // The interstitial's load preloads its video; the server stays up until it is in the cache.
    String video = server.baseUrl() + StandInAdServer.VIDEO_PATH + "inter-1.mp4";
    long end = System.currentTimeMillis() + 10_000;
    // This loop does not idle the main looper, so only background work can finish the preload;
    // after 10 seconds the line below prints false instead of failing.
    while (!VideoPreloadCache.INSTANCE.isFullyCached(app, video) && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
    System.out.println("interstitial video preloaded: " + VideoPreloadCache.INSTANCE.isFullyCached(app, video));

    adapter.loadRewardedAd(new MaxAdapterResponseParameters(parameters("sold-out")), activity, rewarded);
    awaitCallbacks(8);
    adapter.onDestroy();
    // The show after onDestroy is not awaited; anything it reports prints only if it arrives
    // before the server stops.
    adapter.showRewardedAd(new MaxAdapterResponseParameters(parameters("sold-out")), activity, rewarded);
    server.stop();
  }
}
