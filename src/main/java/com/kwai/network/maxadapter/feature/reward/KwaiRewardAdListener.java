/*
 * Relays a shown reward ad's events to the host's rewarded listener, logging each one first. Show,
 * click and play completion each map one to one onto a host call. An earned reward asks
 * IRewardListener for the MaxReward at that moment and hands it to onUserRewarded. The three
 * collaborators are fixed at construction.
 */
package com.kwai.network.maxadapter.feature.reward;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.kwai.network.maxadapter.feature.base.interf.ILogListener;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

/**
 * Forwards a showing reward ad's events to the host's rewarded listener.
 */
public class KwaiRewardAdListener implements IKwaiRewardAdListener {
  /**
   * Gives the reward that the host configured for the placement being shown.
   */
  public interface IRewardListener {
    /**
     * Queried on each onRewardEarned, not at construction, so the reward is read at the moment it
     * is earned.
     */
    MaxReward getMaxReward();
  }

  private final ILogListener mLogListener;
  private final IRewardListener mRewardListener;
  private final MaxRewardedAdapterListener mMaxRewardedAdapterListener;

  public KwaiRewardAdListener(final ILogListener logListener, final IRewardListener rewardListener,
      final MaxRewardedAdapterListener maxRewardedAdapterListener) {
    mLogListener = logListener;
    mRewardListener = rewardListener;
    mMaxRewardedAdapterListener = maxRewardedAdapterListener;
  }

  @Override
  public void onAdShow() {
    mLogListener.logInfo("reward onAdShow");
    mMaxRewardedAdapterListener.onRewardedAdDisplayed();
  }

  @Override
  public void onAdClick() {
    mLogListener.logInfo("reward onAdClick");
    mMaxRewardedAdapterListener.onRewardedAdClicked();
  }

  @Override
  public void onAdPlayComplete() {
    mLogListener.logInfo("reward onAdPlayComplete");
    mMaxRewardedAdapterListener.onRewardedAdVideoCompleted();
  }

  @Override
  public void onRewardEarned() {
    // The same reward object is logged and then passed on, so the log shows exactly what the host
    // received.
    final MaxReward reward = mRewardListener.getMaxReward();
    mLogListener.logInfo("reward onRewardEarned " + reward);
    mMaxRewardedAdapterListener.onUserRewarded(reward);
  }
}
