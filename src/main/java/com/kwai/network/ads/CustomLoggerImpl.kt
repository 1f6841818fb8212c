/*
 * Routes custom SDK log events by name. APM logs are buffered in a shared cache that uploads in
 * batches. Error logs are sent at once through a request backed by a pending-reports cache. Other
 * event names, empty inputs and invalid items are dropped.
 */
package com.kwai.network.ads

class CustomLoggerImpl : CustomLogger {

    override fun logCustomSdkAdEvent(type: String?, data: String?) {
        AdLogger.info("CustomLoggerImpl", "logCustomSdkAdEvent tryReportEvent Json:$type :$data")
        if (type == null || type.isEmpty()) return
        if (data == null || data.isEmpty()) return
        val reportItem = ReportItem(type, data)
        if (reportItem.isInvalid()) {
            AdLogger.warn("KwaiLogReporter", "reportItem not valid:" + reportItem.eventName + reportItem.detail)
        } else {
            when (reportItem.eventName) {
                "ad_client_apm_log" -> {
                    val size = ApmReporter.localCache.size
                    AdLogger.info("ApmReporter", "report local cache size:$size")
                    // size is read before this item is added; a cache of 1000 or more is emptied
                    // first, so the new item starts a fresh cache.
                    if (size >= 1000) {
                        ApmReporter.localCache.clear()
                    }
                    ApmReporter.localCache.add(reportItem)
                    // Upload once enough items have been cached
                    if (size >= 9) {
                        // Since size predates the add, size 9 means ten cached items when the
                        // upload runs.
                        ApmReporter.upload("cache")
                    }
                }
                "ad_client_error_log" -> {
                    val errorReportCache = ErrorReportCache()
                    // Pending error reports are capped: at 100 or more the list is emptied before
                    // this report is sent.
                    if (ErrorReportCache.pendingReports.size >= 100) {
                        AdLogger.warn("ReErrorReport", "report \u50a8\u5b58\u6ea2\u51fa\uff1a100")
                        ErrorReportCache.pendingReports.clear()
                    }
                    if (reportItem.isInvalid()) {
                        AdLogger.warn("ReErrorReport", "report \u6570\u636e\u4e0d\u5408\u6cd5")
                        return
                    }
                    val request: ReportRequest =
                        ErrorReportRequest(errorReportCache, ReportEndpoints.errorReportUrl, reportItem)
                    request.items.put(reportItem.content)
                    request.send()
                }
                else -> return
            }
        }
    }
}
