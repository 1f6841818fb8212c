/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/**
 * This stub is a class built from a Bundle; in AppLovin's SDK it is an interface.
 */
public class MaxAdapterResponseParameters extends MaxAdapterParameters {
  public MaxAdapterResponseParameters(final Bundle serverParameters) {
    super(serverParameters);
  }
}
