/*
 * Every method here ends in report(item), which wraps one item in a new ReportRequest to the log
 * endpoint and sends it at once, with no batching. track and reportEvent are aliases for
 * report(eventName, data), which stores the JSON as a string.
 */
package com.kwai.network.ads

import org.json.JSONObject

/**
 * The SDK's one report path: every reporter name ends here, and each report goes out as a
 * [ReportRequest]. LogReporter is this reporter under its other name.
 */
class DefaultLogReporter {
    fun report(eventName: String, data: JSONObject) = report(ReportItem(eventName, data.toString()))

    fun report(item: ReportItem) = ReportRequest(ReportEndpoints.logReportUrl).apply { items.put(item.content) }.send()

    fun track(eventName: String, data: JSONObject) = report(eventName, data)

    fun reportEvent(eventId: String, data: JSONObject) = report(eventId, data)

    companion object {
        // With @JvmStatic the getter becomes a static method for Java callers; the one instance is
        // created with the companion.
        @JvmStatic
        val instance = DefaultLogReporter()
    }
}

typealias LogReporter = DefaultLogReporter
