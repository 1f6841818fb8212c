/*
 * Writes every log line under the tag AdLogHelper through AdLogger, with the track id in brackets
 * in front; a null id prints as "[null]". report turns an ad action into an alliance_ad_action
 * event on DefaultLogReporter.
 */
package com.kwai.network.ads

/**
 * Logs by track id, and reports ad actions on the one report path. RewardAdLogger and
 * InterstitialAdLogger are this helper under their other names.
 */
object AdLogHelper {
    private const val TAG = "AdLogHelper"

    /**
     * Java callers get the object itself, so code written against an instance works unchanged.
     */
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun logInfo(trackId: String?, msg: String?) = AdLogger.info(TAG, "[$trackId] $msg")

    fun info(trackId: String?, msg: String?) = logInfo(trackId, msg)

    @JvmStatic
    fun logWarn(trackId: String?, msg: String?) = AdLogger.warn(TAG, "[$trackId] $msg")

    @JvmStatic
    fun logError(trackId: String?, msg: String?, e: Throwable? = null) = AdLogger.error(TAG, "[$trackId] $msg", e)

    /** One ad action (ACTION_TYPE) with its parameters. */
    @JvmStatic
    fun report(trackId: String?, creativeId: Long?, actionType: Int, adTrackInfo: String?, data: Map<String, String>) {
        val json = trackJson(trackId, creativeId).put("action_type", actionType).put("ad_track_info", adTrackInfo)
        // Data entries are added after the fixed keys, so a data key such as "action_type"
        // overwrites the value set above.
        data.forEach { (key, value) -> json.put(key, value) }
        DefaultLogReporter.instance.report("alliance_ad_action", json)
    }
}

typealias RewardAdLogger = AdLogHelper
typealias InterstitialAdLogger = AdLogHelper
