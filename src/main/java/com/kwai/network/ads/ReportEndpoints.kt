/*
 * The getters rebuild each URL on every read from the first default API host, so defaultApiHosts
 * must hold at least one entry.
 */
package com.kwai.network.ads

/** Where each kind of report goes on the SDK's API host (RequestServiceHelper swaps in the current host). */
object ReportEndpoints {
    private val base get() = "https://" + NetIdcConfig.defaultApiHosts[0] + "/rest/alliance/log/"
    val logReportUrl get() = base + "event"
    val apmReportUrl get() = base + "apm"
    val errorReportUrl get() = base + "error"
}
