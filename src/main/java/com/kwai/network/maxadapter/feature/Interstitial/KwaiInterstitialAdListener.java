/*
 * Relays a shown interstitial's events. Each callback first writes a log line, then makes the host
 * listener's matching call where there is one. Both listeners come in through the constructor and
 * are used as given.
 */
package com.kwai.network.maxadapter.feature.Interstitial;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.kwai.network.maxadapter.feature.base.interf.ILogListener;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;

/**
 * Forwards a showing interstitial's events to the host's interstitial listener.
 */
public class KwaiInterstitialAdListener implements IKwaiInterstitialAdListener {
  private final ILogListener mLogListener;
  private final MaxInterstitialAdapterListener mMaxInterstitialAdapterListener;

  public KwaiInterstitialAdListener(final ILogListener logListener,
      final MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
    mLogListener = logListener;
    mMaxInterstitialAdapterListener = maxInterstitialAdapterListener;
  }

  @Override
  public void onAdShow() {
    mLogListener.logInfo("interstitial onAdShow");
    mMaxInterstitialAdapterListener.onInterstitialAdDisplayed();
  }

  @Override
  public void onAdPlayComplete() {
    // Only logged; the host listener hears nothing of play completion.
    mLogListener.logInfo("interstitial onAdPlayComplete");
  }
}
