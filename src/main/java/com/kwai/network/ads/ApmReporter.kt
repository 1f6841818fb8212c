package com.kwai.network.ads

import java.util.Collections

/** The SDK's client log: an event type and its data. CustomLoggerImpl is the one registered. */
interface CustomLogger {
    fun logCustomSdkAdEvent(type: String?, data: String?)
}

/** Caches APM items; [upload] hands the cached items to the report path as one request. */
object ApmReporter {
    val localCache: MutableList<ReportItem> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun upload(reason: String) {
        val request = ReportRequest(ReportEndpoints.apmReportUrl)
        synchronized(localCache) {
            localCache.forEach { request.items.put(it.content) }
            localCache.clear()
        }
        AdLogger.info("ApmReporter", "upload $reason items:${request.items.length()}")
        request.send()
    }
}

/** Error reports sent and not yet taken by the server. */
class ErrorReportCache {
    fun add(request: ReportRequest) {
        pendingReports.add(request)
    }

    companion object {
        @JvmStatic
        val pendingReports: MutableList<ReportRequest> = Collections.synchronizedList(ArrayList())
    }
}

class ErrorReportRequest(private val cache: ErrorReportCache, url: String, item: ReportItem) : ReportRequest(url) {
    override fun send() {
        cache.add(this)
        super.send()
    }
}
