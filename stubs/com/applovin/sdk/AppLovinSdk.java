/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.sdk;

import android.content.Context;

/** The host's SDK object that the host hands to each adapter it creates. */
public class AppLovinSdk {
  private final Context context;

  /**
   * This stub has a public constructor; AppLovin's SDK hands out its instances through
   * AppLovinSdk.getInstance(Context).
   */
  public AppLovinSdk(final Context context) {
    this.context = context.getApplicationContext();
  }

  public Context getApplicationContext() {
    return context;
  }
}
