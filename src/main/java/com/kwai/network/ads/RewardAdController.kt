/*
 * KwaiRewardScreen implements it and logs the show under the session's track id.
 */
package com.kwai.network.ads

/** The reward ad being shown; it is told when the ad shows. */
interface RewardAdController {
    fun onAdShown()
}
