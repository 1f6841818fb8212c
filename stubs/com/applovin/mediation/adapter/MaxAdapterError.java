/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter;

public class MaxAdapterError {
  public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-1, "Not initialized");
  public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(-2, "Ad not ready");
  public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-3, "Timeout");
  public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-4, "Internal error");

  private final int code;
  private final String message;

  public MaxAdapterError(final int code, final String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return "MaxAdapterError(" + code + ", " + message + ")";
  }
}
