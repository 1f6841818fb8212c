package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's one report path: every reporter name ends here, and each report goes out as a
 * [ReportRequest]. LogReporter and EventTracker are this reporter under its other names.
 */
class DefaultLogReporter {
    fun report(eventName: String, data: JSONObject) = report(ReportItem(eventName, data.toString()))

    fun report(item: ReportItem) = ReportRequest(ReportEndpoints.logReportUrl).apply { items.put(item.content) }.send()

    fun track(eventName: String, data: JSONObject) = report(eventName, data)

    fun reportEvent(eventId: String, data: JSONObject) = report(eventId, data)

    companion object {
        @JvmStatic
        val instance = DefaultLogReporter()
    }
}

typealias LogReporter = DefaultLogReporter
typealias EventTracker = DefaultLogReporter

/** The reward and interstitial channels share the one report path. */
object ReportChannels {
    @JvmStatic
    val rewardTracker: LogReporter = DefaultLogReporter.instance

    @JvmStatic
    val interstitialTracker: LogReporter = DefaultLogReporter.instance
}

object AnalyticsHolder {
    @JvmStatic
    fun getClient(): DefaultLogReporter = DefaultLogReporter.instance
}

/** One event of a report: its name and its data as text. */
class ReportItem(val eventName: String, val detail: String) {
    fun isInvalid(): Boolean = eventName.isEmpty() || detail.isEmpty()

    /** The item as it is sent. */
    val content: JSONObject
        get() = JSONObject().put("event_name", eventName).put("detail", detail)
}

/**
 * A batch of report items for one endpoint; [send] hands it to the SDK's NetworkClient (once one is
 * registered), which posts the items to the current API host. Once the server has taken it, it
 * leaves the error report cache.
 */
open class ReportRequest(val url: String) {
    val items = JSONArray()

    open fun send() {
        AdLogger.info("ReportRequest", "send $url items:${items.length()}")
        ServiceManager.get(NetworkClient::class.java)?.execute(
            SignableRequest(url, NetIdcManager.cdnConfigMap[RequestServiceHelper.getHostType()]?.hosts, items.toString()),
            JsonResponseHandler({ _: String -> ErrorReportCache.pendingReports.remove(this) }, String::class.java),
        )
    }
}

/** Where each kind of report goes on the SDK's API host (RequestServiceHelper swaps in the current host). */
object ReportEndpoints {
    private val base get() = "https://" + NetIdcConfig.defaultApiHosts[0] + "/rest/alliance/log/"
    val logReportUrl get() = base + "event"
    val apmReportUrl get() = base + "apm"
    val errorReportUrl get() = base + "error"
}
