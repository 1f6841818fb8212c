package com.kwai.network.ads

class RewardDataHolder(owner: RewardAdController?) : DataHolderProvider {
    /**
     * Returns an empty string for every key, "reward_count" included.
     */
    override fun onAction(dataHolder: String): String =
        when (dataHolder) {
            "reward_count" -> ""
            else -> ""
        }
}
