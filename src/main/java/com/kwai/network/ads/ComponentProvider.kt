/*
 * The factory for the parts one ad session needs; only the data store takes a Context.
 */
package com.kwai.network.ads

import android.content.Context

/** Creates the parts an ad session works with. */
interface ComponentProvider {
    fun createEventReporter(): EventReporter
    fun createDataStore(context: Context): DataStore
    fun createDataCollector(): DataCollector
    fun createRewardDataHolder(): DataHolderProvider
}
