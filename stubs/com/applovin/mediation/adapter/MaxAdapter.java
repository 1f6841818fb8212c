/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {
  /**
   * This stub has only two statuses; AppLovin's enum also has others, such as INITIALIZING and
   * NOT_INITIALIZED.
   */
  enum InitializationStatus { INITIALIZED_SUCCESS, INITIALIZED_FAILURE }

  interface OnCompletionListener {
    void onCompletion(InitializationStatus status, String message);
  }

  void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener listener);

  String getSdkVersion();

  String getAdapterVersion();

  void onDestroy();
}
