package com.kwai.network.ads

import org.json.JSONObject

private fun trackJson(trackId: String?, creativeId: Long?) =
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
        DefaultLogReporter.instance.report(
            "alliance_video_preload",
            trackJson(trackId, creativeId).put("url", url).put("success", error == null).put("error", error)
        )
    }
}

/**
 * Logs by track id, and reports ad actions on the one report path. RewardAdLogger and
 * InterstitialAdLogger are this helper under their other names.
 */
object AdLogHelper {
    private const val TAG = "AdLogHelper"

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun logInfo(trackId: String?, msg: String?) = AdLogger.info(TAG, "[$trackId] $msg")

    fun info(trackId: String?, msg: String?) = logInfo(trackId, msg)

    @JvmStatic
    fun logWarn(trackId: String?, msg: String?) = AdLogger.warn(TAG, "[$trackId] $msg")

    @JvmStatic
    @JvmOverloads
    fun logError(trackId: String?, msg: String?, e: Throwable? = null) = AdLogger.error(TAG, "[$trackId] $msg", e)

    /** One ad action (ACTION_TYPE) with its parameters. */
    @JvmStatic
    fun report(trackId: String?, creativeId: Long?, actionType: Int, adTrackInfo: String?, data: Map<String, String>) {
        val json = trackJson(trackId, creativeId).put("action_type", actionType).put("ad_track_info", adTrackInfo)
        data.forEach { (key, value) -> json.put(key, value) }
        DefaultLogReporter.instance.report("alliance_ad_action", json)
    }
}

typealias RewardAdLogger = AdLogHelper
typealias InterstitialAdLogger = AdLogHelper

object ConversionReporter {
    /** The outcome of a conversion; on error, url carries the reason. */
    @JvmStatic
    fun report(
        isError: Boolean, trackId: String?, creativeId: Long?, success: Boolean, url: String?,
        actionType: Int, payload: String?, jumpResultSource: String?,
    ) {
        DefaultLogReporter.instance.report(
            "alliance_ad_conversion",
            trackJson(trackId, creativeId).put("is_error", isError).put("success", success).put("url", url)
                .put("action_type", actionType).put("payload", payload).put("jump_result_source", jumpResultSource)
        )
    }
}

object HostSwitchReporter {
    @JvmStatic
    fun getInstance() = this

    fun report(fromHost: String?, toHost: String?, success: Boolean, error: String?) {
        DefaultLogReporter.instance.report(
            "alliance_host_switch",
            JSONObject().put("from_host", fromHost).put("to_host", toHost).put("success", success).put("error", error)
        )
    }
}

interface EventReporter {
    fun report(item: ReportItem)
}

/** An ad's own events, on the one report path. */
class DefaultEventReporter : EventReporter {
    override fun report(item: ReportItem) = DefaultLogReporter.instance.report(item)
}
