/*
 * Builds the concrete components behind ComponentProvider, creating a new default instance on
 * every call; only the reward data holder receives the owning RewardAdController.
 */
package com.kwai.network.ads

import android.content.Context

class AdComponentFactory(private val owner: RewardAdController?) : ComponentProvider {
    override fun createEventReporter(): EventReporter = DefaultEventReporter()

    override fun createDataStore(context: Context): DataStore = DefaultDataStore(context)

    override fun createDataCollector(): DataCollector = DefaultDataCollector()

    override fun createRewardDataHolder(): DataHolderProvider = RewardDataHolder(owner)
}
