/*
 * Another way to reach DefaultLogReporter.instance; getClient never creates a new reporter.
 */
package com.kwai.network.ads

object AnalyticsHolder {
    @JvmStatic
    fun getClient(): DefaultLogReporter = DefaultLogReporter.instance
}
