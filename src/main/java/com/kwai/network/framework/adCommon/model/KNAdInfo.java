/*
 * A plain model that JsonResponseHandler fills by reflection. Its public fields are named like the
 * JSON keys, and the static nested classes have implicit no-argument constructors for the nested
 * objects. RewardAdRequester treats a creativeId of 0 as an answer without an ad.
 */
package com.kwai.network.framework.adCommon.model;

/**
 * One ad from the ad server.
 */
public class KNAdInfo {
  public long creativeId;
  public String adTrackInfo;
  /** Where a click on the ad leads. */
  public String clickUrl;
  public KNPackInfo knPackInfo;

  public static class KNPackInfo {
    public String riaidBase64Str;
    public VideoInfo videoInfo;
  }

  public static class VideoInfo {
    public Cdn cdn;
  }

  public static class Cdn {
    public String url;
  }
}
