/*
 * Every instance adds to the one synchronized list in the companion, so all caches share their
 * pending reports.
 */
package com.kwai.network.ads

import java.util.Collections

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
