/*
 * Both getters return the same DefaultLogReporter instance, so reward and interstitial reports
 * share its state.
 */
package com.kwai.network.ads

/** The reward and interstitial channels share the one report path. */
object ReportChannels {
    @JvmStatic
    val rewardTracker: LogReporter = DefaultLogReporter.instance

    @JvmStatic
    val interstitialTracker: LogReporter = DefaultLogReporter.instance
}
