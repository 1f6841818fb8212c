/*
 * Bridges AppLovin MAX interstitial and rewarded requests to the Kwai ad SDK. SDK setup runs once
 * per process behind a static flag, and every load calls init again so that ads can be requested
 * even if initialize did not finish. Each load builds a fresh loader and loader listener and
 * stores them in fields; the matching show later reads the listener's stored ad or error to choose
 * between showing and a display failure. onDestroy releases both loaders and drops the listeners.
 */
package com.kwai.network.maxadapter;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.kwai.network.maxadapter.feature.Interstitial.KwaiInterstitialAdListener;
import com.kwai.network.maxadapter.feature.Interstitial.KwaiInterstitialAdLoaderListener;
import com.kwai.network.maxadapter.feature.base.interf.ILogListener;
import com.kwai.network.maxadapter.feature.reward.KwaiRewardAdListener;
import com.kwai.network.maxadapter.feature.reward.KwaiRewardAdLoaderListener;
import com.kwai.network.maxadapter.model.KwaiInitialize;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class KwaiMaxMediationAdapter extends MediationAdapterBase
    implements MaxInterstitialAdapter,
    MaxRewardedAdapter, KwaiRewardAdListener.IRewardListener, ILogListener {
  /**
   * Shared by all adapter instances; compareAndSet lets only the first caller start SDK setup, and
   * the flag is set before the SDK answers, so a call made while setup is still pending returns
   * without notifying its listener.
   */
  private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

  // 激励视频
  private IKwaiAdLoader<KwaiRewardAdRequest> mRewardLoader = null;
  /**
   * Holds the outcome of the latest rewarded load; showRewardedAd reads its adResult and
   * mKwaiError fields.
   */
  private KwaiRewardAdLoaderListener mKwaiRewardAdLoaderListener = null;
  // 插屏
  private IKwaiAdLoader<KwaiInterstitialAdRequest> mInterstitialLoader = null;
  /**
   * Holds the outcome of the latest interstitial load; showInterstitialAd reads its adResult and
   * mKwaiError fields.
   */
  private KwaiInterstitialAdLoaderListener mKwaiInterstitialAdLoaderListener = null;
  /**
   * Kept from initialize so that the init calls made by the load methods report to the same
   * listener; it stays null if initialize never ran on this instance.
   */
  private MaxAdapter.OnCompletionListener mOnCompletionListener;

  public KwaiMaxMediationAdapter(final AppLovinSdk appLovinSdk) {
    super(appLovinSdk);
  }


  @Override
  public void initialize(final MaxAdapterInitializationParameters maxAdapterInitializationParameters,
      final Activity activity, final OnCompletionListener onCompletionListener) {
    logInfo("KwaiMediationAdapterBase initialize");
    // Stored before init runs so that later load-triggered init calls can reuse it.
    mOnCompletionListener = onCompletionListener;
    init(maxAdapterInitializationParameters, activity, onCompletionListener);
  }

  private void init(final MaxAdapterParameters maxAdapterParameters,
      final Activity activity, final OnCompletionListener onCompletionListener) {
    if (sInitialized.compareAndSet(false, true)) {
      Context context;
      // An Activity may be absent, in which case the base class's application context is used;
      // either way the SDK receives an application context, not the Activity.
      if (activity == null) {
        context = getApplicationContext();
      } else {
        context = activity.getApplicationContext();
      }

      // appId, token, app name, domain and store URL for the SDK config all come from this object,
      // built from the MAX parameters.
      KwaiInitialize initialize = new KwaiInitialize(maxAdapterParameters);
      logInfo("KwaiMediationAdapterBase init params" + initialize.toString());
      // App init
      KwaiAdSDK.init(
          context,
          new SdkConfig.Builder()
              .appId(initialize.appId)
              .token(initialize.token)
              .appName(initialize.appName)
              .appDomain(initialize.domain)
              .appStoreUrl(initialize.storeUrl)
              .debug(true)
              .setInitCallback(
                  new KwaiInitCallback() {
                    @Override
                    public void onSuccess() {
                      logInfo("KwaiMediationAdapterBase initialize onSuccess");
                      // The load paths pass mOnCompletionListener, which may be null, so the
                      // callback is skipped rather than dereferenced.
                      if (onCompletionListener != null) {
                        // 成功
                        onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "init success");
                      }
                    }

                    @Override
                    public void onFail(int code, final String msg) {
                      logInfo("KwaiMediationAdapterBase initialize onFail code = " + code + ", msg = " + msg);
                      if (onCompletionListener != null) {
                        // 失败
                        onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "code = " + code + " msg = " + msg);
                      }
                      // Clearing the flag after reporting lets the next init call, such as the one
                      // made by the next load, try setup again.
                      sInitialized.set(false);
                    }
                  })
              .build());
    }
  }

  /**
   * SDK version
   */
  @Override
  public String getSdkVersion() {
    return KwaiAdSDK.getSDKVersion();
  }

  /**
   * adapter version info
   */
  @Override
  public String getAdapterVersion() {
    // Reports the SDK version string as the adapter version too, so both getters return the same
    // value.
    return KwaiAdSDK.getSDKVersion();
  }

  /**
   * 释放
   */
  @Override
  public void onDestroy() {
    // After release, a show without a new load finds no listener and reports INTERNAL_ERROR.
    releaseInterstitial();
    releaseReward();
  }

  /**
   * These two methods satisfy ILogListener, letting the helper listeners built below log through
   * the adapter's base logger.
   */
  @Override public void logInfo(final String s) {
    log(s);
  }

  @Override public void logError(final String s, final Throwable throwable) {
    log(s, throwable);
  }

  /**
   * 加载
   */
  @Override
  public void loadInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
      final Activity activity, final MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
    logInfo("loadInterstitialAd");
    // 确保先初始化
    init(maxAdapterResponseParameters, activity, mOnCompletionListener);
    // 进入转化loader
    final KwaiAdLoaderManager kwaiAdLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
    // A null loader manager is treated as an uninitialized SDK and reported as a load failure with
    // NOT_INITIALIZED.
    if (kwaiAdLoaderManager != null) {
      // 回调
      mKwaiInterstitialAdLoaderListener = new KwaiInterstitialAdLoaderListener(this, maxInterstitialAdapterListener);
      // The loader listener receives the load result, while the KwaiInterstitialAdListener
      // receives show-time events; both report to the same MAX listener.
      KwaiInterstitialAdConfig kwaiInterstitialAdConfig = new KwaiInterstitialAdConfig.Builder(mKwaiInterstitialAdLoaderListener)
          .withKwaiInterstitialAdListener(new KwaiInterstitialAdListener(this, maxInterstitialAdapterListener))
          .build();
      mInterstitialLoader = kwaiAdLoaderManager.buildInterstitialAdLoader(kwaiInterstitialAdConfig);
      // The placement tag and bid floor are read from the response parameters, not from the
      // initialization parameters used in init.
      KwaiInitialize initialize = new KwaiInitialize(maxAdapterResponseParameters);
      String tagId = initialize.tagId;
      String floorPrice = initialize.floorPrice;
      logInfo("loadInterstitialAd tagId = " + tagId + ", floorPrice = " + floorPrice);
      KwaiInterstitialAdRequest kwaiInterstitialAdRequest = new KwaiInterstitialAdRequest(tagId);
      // Extra parameters must be added before loadAd, since the request is handed to the loader on
      // the next line.
      appendExtInfo(kwaiInterstitialAdRequest, floorPrice);
      mInterstitialLoader.loadAd(kwaiInterstitialAdRequest);
    } else {
      logInfo("loadInterstitialAd kwaiAdLoaderManager is null");
      maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
    }
  }

  private void appendExtInfo(final KwaiAdRequest kwaiAdRequest, final String floorPrice) {
    // Both keys are overwritten if already present; floorPrice is stored as given, including null.
    kwaiAdRequest.extParams.put("knMediationType", "1");
    kwaiAdRequest.extParams.put("bidfloor", floorPrice);
  }

  /**
   * 展示
   */
  @Override
  public void showInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters, final Activity activity,
      final MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
    logInfo("showInterstitialAd");
    // Outcome order: a loaded ad is shown if ready. Otherwise a stored SDK error is reported with
    // its code and message. If neither exists, the load has not completed and TIMEOUT is reported.
    // All failures go through the display-failed callback.
    if (mKwaiInterstitialAdLoaderListener != null) {
      if (mKwaiInterstitialAdLoaderListener.adResult != null) {
        KwaiInterstitialAd adResult = mKwaiInterstitialAdLoaderListener.adResult;
        if (adResult.isReady()) {
          logInfo("showInterstitialAd ad show");
          // Nothing is reported to MAX here on success; display events come through the
          // KwaiInterstitialAdListener attached at load time.
          adResult.show(activity);
        } else {
          logInfo("showInterstitialAd ad is not ready");
          maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
      } else if (mKwaiInterstitialAdLoaderListener.mKwaiError != null) {
        KwaiError kwaiError = mKwaiInterstitialAdLoaderListener.mKwaiError;
        logInfo("showInterstitialAd code = " + kwaiError.getCode() + " msg = " + kwaiError.getMsg());
        // The SDK's own code and message are passed into the MAX error unchanged.
        maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMsg()));
      } else {
        logInfo("showInterstitialAd time out");
        maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.TIMEOUT);
      }
    } else {
      logInfo("showInterstitialAd internal error, 展示的时候，没有构建mKwaiRewardAdLoaderListener");
      maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
    }
  }

  /**
   * Releases the loader before clearing the reference; dropping the listener makes a later show
   * report INTERNAL_ERROR until the next load.
   */
  private void releaseInterstitial() {
    if (mInterstitialLoader != null) {
      mInterstitialLoader.release();
      mInterstitialLoader = null;
    }
    if (mKwaiInterstitialAdLoaderListener != null) {
      mKwaiInterstitialAdLoaderListener = null;
    }
  }

  @Override
  public void loadRewardedAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
      final Activity activity, final MaxRewardedAdapterListener maxRewardedAdapterListener) {
    logInfo("loadRewardedAd");
    // 确保先初始化
    init(maxAdapterResponseParameters, activity, mOnCompletionListener);
    // 进入转化loader
    final KwaiAdLoaderManager kwaiAdLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
    if (kwaiAdLoaderManager != null) {
      // 回调
      mKwaiRewardAdLoaderListener = new KwaiRewardAdLoaderListener(this, maxRewardedAdapterListener);
      // The adapter is passed twice because it serves both as log sink and as reward listener for
      // the KwaiRewardAdListener.
      KwaiRewardAdConfig kwaiRewardAdConfig = new KwaiRewardAdConfig.Builder(mKwaiRewardAdLoaderListener)
          .withKwaiRewardAdListener(new KwaiRewardAdListener(this, this, maxRewardedAdapterListener))
          .build();
      mRewardLoader = kwaiAdLoaderManager.buildRewardAdLoader(kwaiRewardAdConfig);
      KwaiInitialize initialize = new KwaiInitialize(maxAdapterResponseParameters);
      String tagId = initialize.tagId;
      String floorPrice = initialize.floorPrice;
      logInfo("loadRewardedAd tagId = " + tagId + ", floorPrice = " + floorPrice);
      KwaiRewardAdRequest kwaiRewardAdRequest = new KwaiRewardAdRequest(tagId);
      appendExtInfo(kwaiRewardAdRequest, floorPrice);
      mRewardLoader.loadAd(kwaiRewardAdRequest);
    } else {
      logInfo("loadRewardedAd kwaiAdLoaderManager is null");
      // Reported as a load failure, just as for interstitials, when the SDK has no loader manager.
      maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
    }
  }

  @Override
  public void showRewardedAd(final MaxAdapterResponseParameters maxAdapterResponseParameters, final Activity activity,
      final MaxRewardedAdapterListener maxRewardedAdapterListener) {
    logInfo("showRewardedAd");
    // Sets the reward from the response parameters before showing, which getMaxReward later
    // returns through getReward.
    configureReward(maxAdapterResponseParameters);
    // Outcome order mirrors showInterstitialAd: show if ready, else AD_NOT_READY, else a stored
    // SDK error, else TIMEOUT, and INTERNAL_ERROR when no load ran.
    if (mKwaiRewardAdLoaderListener != null) {
      if (mKwaiRewardAdLoaderListener.adResult != null) {
        KwaiRewardAd adResult = mKwaiRewardAdLoaderListener.adResult;
        if (adResult.isReady()) {
          logInfo("showRewardedAd ad show");
          // Display and reward events come through the KwaiRewardAdListener attached at load time,
          // not from this method.
          adResult.show(activity);
        } else {
          logInfo("showRewardedAd ad is not ready");
          maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
      } else if (mKwaiRewardAdLoaderListener.mKwaiError != null) {
        KwaiError kwaiError = mKwaiRewardAdLoaderListener.mKwaiError;
        logInfo("showRewardedAd code = " + kwaiError.getCode() + " msg = " + kwaiError.getMsg());
        maxRewardedAdapterListener.onRewardedAdDisplayFailed(new MaxAdapterError(kwaiError.getCode(), kwaiError.getMsg()));
      } else {
        logInfo("showRewarded time out");
        maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.TIMEOUT);
      }
    } else {
      logInfo("showRewardedAd internal error, 展示的时候，没有构建mKwaiRewardAdLoaderListener");
      maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
    }
  }

  @Override
  public MaxReward getMaxReward() {
    // Returns whatever reward configureReward set during the last showRewardedAd call.
    return getReward();
  }

  /**
   * Releases the rewarded loader and drops its listener, mirroring releaseInterstitial.
   */
  private void releaseReward() {
    if (mRewardLoader != null) {
      mRewardLoader.release();
      mRewardLoader = null;
    }
    if (mKwaiRewardAdLoaderListener != null) {
      mKwaiRewardAdLoaderListener = null;
    }
  }

}
