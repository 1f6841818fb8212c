/*
 * Answers every key, including "reward_count", with an empty string.
 */
package com.kwai.network.ads

class RewardDataHolder(owner: RewardAdController?) : DataHolderProvider {
    override fun onAction(key: String): String =
        when (key) {
            "reward_count" -> ""
            else -> ""
        }
}
