/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * This stub has no onRewardedAdHidden, which AppLovin's interface has.
 */
public interface MaxRewardedAdapterListener {
  void onRewardedAdLoaded();

  void onRewardedAdLoadFailed(MaxAdapterError error);

  void onRewardedAdDisplayed();

  void onRewardedAdDisplayFailed(MaxAdapterError error);

  void onRewardedAdClicked();

  void onRewardedAdVideoCompleted();

  void onUserRewarded(MaxReward reward);
}
