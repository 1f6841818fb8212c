/*
 * Reads the adapter's settings from the host's server parameters once, in the constructor, into
 * final strings.
 */
package com.kwai.network.maxadapter.model;

import android.os.Bundle;

import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;

/**
 * The network settings that the host passes for this adapter: the app's ids for SDK init and the
 * placement's tag id and floor price for loads.
 */
public class KwaiInitialize {
  public final String appId;
  public final String token;
  public final String appName;
  public final String domain;
  public final String storeUrl;
  public final String tagId;
  public final String floorPrice;

  public KwaiInitialize(final MaxAdapterParameters parameters) {
    // Bundle.getString gives null for a missing key, so any setting the server leaves out is null
    // here; floor_price stays text and is not parsed as a number.
    final Bundle server = parameters.getServerParameters();
    appId = server.getString("app_id");
    token = server.getString("token");
    appName = server.getString("app_name");
    domain = server.getString("domain");
    storeUrl = server.getString("store_url");
    tagId = server.getString("tag_id");
    floorPrice = server.getString("floor_price");
  }

  @Override
  public String toString() {
    // Prints every field except token.
    return "KwaiInitialize{appId=" + appId + ", appName=" + appName + ", domain=" + domain + ", storeUrl="
        + storeUrl + ", tagId=" + tagId + ", floorPrice=" + floorPrice + "}";
  }
}
