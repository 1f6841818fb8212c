/*
 * Creates one TPInterstitial from the context and placement id at construction and exposes it
 * directly.
 */
package io.pelvator.ad;

import android.content.Context;

import com.tradplus.ads.open.interstitial.TPInterstitial;

public final class InterstitialAdHolder {
  public TPInterstitial interstitial;

  public InterstitialAdHolder(Context context, String placementId) {
    interstitial = new TPInterstitial(context, placementId);
  }
}
