/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * This stub has no onInterstitialAdClicked or onInterstitialAdHidden, which AppLovin's interface
 * has.
 */
public interface MaxInterstitialAdapterListener {
  void onInterstitialAdLoaded();

  void onInterstitialAdLoadFailed(MaxAdapterError error);

  void onInterstitialAdDisplayed();

  void onInterstitialAdDisplayFailed(MaxAdapterError error);
}
