/*
 * Carries a reward ad's track id; RewardSuccessCallback registers one per session in
 * ObjectRegistry.
 */
package com.kwai.network.ads

class RewardAdInfo {
    var trackId: String? = null
}
