/*
 * Holds the parsed switch config; only SwitchItemModel serializes itself, writing its key and
 * value into a JSONObject.
 */
package com.kwai.network.library.switchconfig.model;

import com.kwai.network.ads.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The remote switch config: the SDK's config and the switch items, grouped by biz.
 */
public class AllianceSwitchModel {
  /**
   * config and switchItems are plain public fields with no defaults, so they are null until
   * something assigns them.
   */
  public Config config;
  public List<SwitchItemWrap> switchItems;

  public static class SwitchItemWrap {
    public String biz;
    public List<SwitchItemModel> values;
  }

  public static class SwitchItemModel {
    public String key;
    public Object value;

    /**
     * A null key or value is left out, since JSONObject.put with null removes the entry.
     */
    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put("key", key);
        json.put("value", value);
      } catch (JSONException e) {
        // Only a value that is not a finite number throws; the item then carries its key alone.
      }
      return json;
    }
  }
}
