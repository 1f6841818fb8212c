/*
 * Holds the cold-start CDN config and turns it to and from JSON. CdnDomainsConfig wraps a version
 * and a list of CdnConfigItem, and its toJson asks each item for its own JSON. CdnConfigItem reads
 * and writes three string lists through toList and toArray, which keep a missing array and a null
 * list as null, so an absent key stays absent across a round trip.
 */
package com.kwai.network.framework.adCommon.model.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AllianceColdConfig {

  /** The CDN domain configs, one per group of countries, stored as {"version":..,"configs":[..]}. */
  public static class CdnDomainsConfig {
    public int version;
    public List<CdnConfigItem> configs;

    public JSONObject toJson() throws JSONException {
      JSONArray array = new JSONArray();
      // A null configs list still yields an empty configs array, never a missing key.
      if (configs != null) {
        for (CdnConfigItem item : configs) {
          array.put(item.toJson());
        }
      }
      return new JSONObject().put("version", version).put("configs", array);
    }
  }

  /** The API hosts and CDN URLs for a group of countries ("GLOBAL" for every country). */
  public static class CdnConfigItem {
    public List<String> countries;
    public List<String> hosts;
    public List<String> cdnUrls;

    public void parseJson(JSONObject json) {
      if (json == null) {
        return;
      }
      countries = toList(json.optJSONArray("countries"));
      hosts = toList(json.optJSONArray("hosts"));
      cdnUrls = toList(json.optJSONArray("cdnUrls"));
    }

    public JSONObject toJson() throws JSONException {
      return new JSONObject()
          .put("countries", toArray(countries))
          .put("hosts", toArray(hosts))
          .put("cdnUrls", toArray(cdnUrls));
    }

    private static List<String> toList(JSONArray array) {
      if (array == null) {
        return null;
      }
      List<String> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        // Each entry is read with optString, so the list keeps the array's length and order.
        list.add(array.optString(i));
      }
      return list;
    }

    private static JSONArray toArray(List<String> list) {
      // JSONObject.put with a null value drops the key, so a null list leaves its key out of
      // toJson's output.
      return list == null ? null : new JSONArray(list);
    }
  }
}
