package com.kwai.network.standin;

/*
 * Stands in for the ad server's ad route (rewarded and interstitial loads) on StandInAdServer.
 * Each answer is built from the request's JSON body: an ad for its tag id, with a creative id made
 * from the tag id, the tag id in adTrackInfo, a riaid, a click URL and a video URL on the server.
 * A blank tag id, or one it is told to refuse, gets an answer with no ad, one it is told to fail
 * an HTTP error, one it is told to give without riaid an ad whose riaid is empty.
 */

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInAdRoute {
  public static final String PATH = "/rest/alliance/ad/";

  private final StandInAdServer server;
  private final Set<String> refused = ConcurrentHashMap.newKeySet();
  private final Set<String> failed = ConcurrentHashMap.newKeySet();
  private final Set<String> withoutRiaid = ConcurrentHashMap.newKeySet();

  public StandInAdRoute(StandInAdServer server) {
    this.server = server;
  }

  /** Requests for the tag id get an answer with no ad. */
  public StandInAdRoute refuseTagId(String tagId) {
    refused.add(tagId);
    return this;
  }

  /** Requests for the tag id get an HTTP error. */
  public StandInAdRoute failTagId(String tagId) {
    failed.add(tagId);
    return this;
  }

  /** Requests for the tag id get an ad with an empty riaid. */
  public StandInAdRoute noRiaidTagId(String tagId) {
    withoutRiaid.add(tagId);
    return this;
  }

  /** The answer to one ad request; a tag id told to fail throws, which the server answers with an error status. */
  byte[] answer(StandInAdServer.Recorded request, HttpExchange exchange) throws Exception {
    String tagId = new JSONObject(request.text()).optString("tag_id");
    if (failed.contains(tagId)) {
      throw new IllegalStateException("ad server error for tag " + tagId);
    }
    JSONObject answer;
    if (tagId.isEmpty() || refused.contains(tagId)) {
      answer = new JSONObject();
    } else {
      long creativeId = 1 + (tagId.hashCode() & 0x7fffffffL);
      String base = server.baseUrl();
      String riaid = withoutRiaid.contains(tagId) ? "" : Base64.getEncoder().encodeToString(
          new JSONObject().put("tag_id", tagId).put("creative_id", creativeId).toString().getBytes(StandardCharsets.UTF_8));
      answer = new JSONObject()
          .put("creativeId", creativeId)
          .put("adTrackInfo", new JSONObject().put("tag_id", tagId).toString())
          .put("clickUrl", base + "/click/" + tagId)
          .put("knPackInfo", new JSONObject()
              .put("riaidBase64Str", riaid)
              .put("videoInfo", new JSONObject().put("cdn", new JSONObject().put("url", base + StandInAdServer.VIDEO_PATH + tagId + ".mp4"))));
    }
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    return answer.toString().getBytes(StandardCharsets.UTF_8);
  }
}
