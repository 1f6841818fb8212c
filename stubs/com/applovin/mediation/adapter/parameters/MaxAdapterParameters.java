/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/** The values the host passes to an adapter call: the network's settings for this placement. */
public class MaxAdapterParameters {
  private final Bundle serverParameters;

  /**
   * This stub is a class that holds only the Bundle; in AppLovin's SDK it is an interface with
   * more getters.
   */
  public MaxAdapterParameters(final Bundle serverParameters) {
    this.serverParameters = serverParameters;
  }

  public Bundle getServerParameters() {
    return serverParameters;
  }
}
