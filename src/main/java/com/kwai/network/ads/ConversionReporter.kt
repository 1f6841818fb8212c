/*
 * Sends a conversion outcome as an alliance_ad_conversion event through
 * DefaultLogReporter.instance, built on trackJson. Any argument passed as null, such as payload or
 * jumpResultSource, is left out of the event because org.json drops null values.
 */
package com.kwai.network.ads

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
