/*
 * Holds APM items in a synchronized list until upload drains them all into one ReportRequest to
 * the APM endpoint.
 */
package com.kwai.network.ads

import java.util.Collections

/** Caches APM items; [upload] hands the cached items to the report path as one request. */
object ApmReporter {
    val localCache: MutableList<ReportItem> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun upload(reason: String) {
        val request = ReportRequest(ReportEndpoints.apmReportUrl)
        // This locks the list's own monitor, which the synchronized list also uses, so no item is
        // added between the copy and the clear; sending happens outside the lock.
        synchronized(localCache) {
            localCache.forEach { request.items.put(it.content) }
            localCache.clear()
        }
        AdLogger.info("ApmReporter", "upload $reason items:${request.items.length()}")
        request.send()
    }
}
