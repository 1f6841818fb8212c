/*
 * Builds ad-load and video-preload outcome events as JSON on top of trackJson and hands each to
 * DefaultLogReporter.instance, which sends it as its own request.
 */
package com.kwai.network.ads

import org.json.JSONObject

/**
 * org.json's put removes a key whose value is null, so a null trackId or creativeId, or a null
 * msg, url or error added later, leaves that key out of the event.
 */
internal fun trackJson(trackId: String?, creativeId: Long?) =
    JSONObject().put("track_id", trackId).put("creative_id", creativeId)

/** Ad load and video preload outcomes, on the one report path. */
object AdEventReporter {
    @JvmStatic
    fun reportAdLoad(trackId: String?, creativeId: Long?, success: Boolean, riaidValid: Boolean, msg: String?) {
        DefaultLogReporter.instance.report(
            "alliance_ad_load",
            trackJson(trackId, creativeId).put("success", success).put("riaid_valid", riaidValid).put("msg", msg)
        )
    }

    /** A null error means the preload was started. */
    @JvmStatic
    fun reportVideoPreload(trackId: String?, creativeId: Long?, url: String?, error: String?) {
        // success is derived from error alone: null gives true, and any string, even an empty one,
        // gives false.
        DefaultLogReporter.instance.report(
            "alliance_video_preload",
            trackJson(trackId, creativeId).put("url", url).put("success", error == null).put("error", error)
        )
    }
}
