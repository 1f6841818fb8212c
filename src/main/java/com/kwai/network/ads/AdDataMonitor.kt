/*
 * Pairs checked data with its type key, an optional callback and the shared rule map, and turns
 * detected errors into analytics events.
 */
package com.kwai.network.ads

import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap
import org.json.JSONObject

class AdDataMonitor(
    val data: Any?,
    val dataTypeKey: String,
    val callback: ((JSONObject) -> Unit)?,

    ) {
    val ruleMap: DataCheckRuleMap = DataCheckRuleProvider.getInstance().ruleMap

    companion object {
        @JvmStatic
        fun reportError(monitor: AdDataMonitor, eventId: String, eventMonitor: JSONObject?, error: JSONObject?) {
            // The callback fills the message first; the merged event fields and then data_type and
            // data_error are written over it before it is logged and reported.
            val message = JSONObject()
            monitor.callback?.invoke(message)
            JsonUtils.merge(message, eventMonitor)
            message.put("data_type", monitor.dataTypeKey)
            message.put("data_error", error)
            AdLogger.info("AdDataMonitor", "onErrorDetected eventId:$eventId, message:$message")
            AnalyticsHolder.getClient().reportEvent(eventId, message)
        }
    }
}
