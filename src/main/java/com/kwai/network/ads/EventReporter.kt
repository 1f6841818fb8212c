/*
 * Takes report items one at a time.
 */
package com.kwai.network.ads

interface EventReporter {
    fun report(item: ReportItem)
}
