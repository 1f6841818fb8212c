/*
 * Forwards each item unchanged to DefaultLogReporter.instance, which sends it as its own request.
 */
package com.kwai.network.ads

/** An ad's own events, on the one report path. */
class DefaultEventReporter : EventReporter {
    override fun report(item: ReportItem) = DefaultLogReporter.instance.report(item)
}
