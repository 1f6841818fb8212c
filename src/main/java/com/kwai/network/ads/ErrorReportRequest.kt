/*
 * Adds itself to the cache before sending, so it is listed even if send throws.
 */
package com.kwai.network.ads

class ErrorReportRequest(private val cache: ErrorReportCache, url: String, item: ReportItem) : ReportRequest(url) {
    override fun send() {
        cache.add(this)
        super.send()
    }
}
