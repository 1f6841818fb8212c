/*
 * isInvalid flags an item whose name or detail is empty, and content builds a new JSONObject on
 * each read.
 */
package com.kwai.network.ads

import org.json.JSONObject

/** One event of a report: its name and its data as text. */
class ReportItem(val eventName: String, val detail: String) {
    fun isInvalid(): Boolean = eventName.isEmpty() || detail.isEmpty()

    /** The item as it is sent. */
    val content: JSONObject
        get() = JSONObject().put("event_name", eventName).put("detail", detail)
}
