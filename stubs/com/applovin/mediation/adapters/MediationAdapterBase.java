/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapters;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
  private final AppLovinSdk sdk;
  private MaxReward reward;

  protected MediationAdapterBase(final AppLovinSdk sdk) {
    this.sdk = sdk;
  }

  protected Context getApplicationContext() {
    return sdk.getApplicationContext();
  }

  protected void log(final String message) {
    Log.i(getClass().getSimpleName(), message);
  }

  protected void log(final String message, final Throwable throwable) {
    Log.e(getClass().getSimpleName(), message, throwable);
  }

  /** Reads the placement's reward ("reward_label", "reward_amount") from the server parameters. */
  protected void configureReward(final MaxAdapterResponseParameters parameters) {
    reward = new MaxReward(parameters.getServerParameters().getString("reward_label", ""),
        parameters.getServerParameters().getInt("reward_amount", 0));
  }

  protected MaxReward getReward() {
    return reward;
  }
}
