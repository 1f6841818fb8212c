/*
 * Callers add items to the batch before send. send serialises the whole array as the POST body and
 * targets the hosts configured for the current host type.
 */
package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager
import org.json.JSONArray

/**
 * A batch of report items for one endpoint; [send] hands it to the SDK's NetworkClient (once one is
 * registered), which posts the items to the current API host. Once the server has taken it, it
 * leaves the error report cache.
 */
open class ReportRequest(val url: String) {
    /**
     * Read as it stands when send runs, an empty array included.
     */
    val items = JSONArray()

    open fun send() {
        AdLogger.info("ReportRequest", "send $url items:${items.length()}")
        // With no NetworkClient registered nothing is sent; a failed request only logs, and in
        // both cases this batch is not removed from pendingReports.
        ServiceManager.get(NetworkClient::class.java)?.execute(
            SignableRequest(url, NetIdcManager.cdnConfigMap[RequestServiceHelper.getHostType()]?.hosts, items.toString()),
            JsonResponseHandler({ _: String -> ErrorReportCache.pendingReports.remove(this) }, String::class.java),
        )
    }
}
