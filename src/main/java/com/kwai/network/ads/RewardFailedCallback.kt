/*
 * Logs the failure under the loader's track id, then passes the same KwaiError and id to the app's
 * load listener.
 */
package com.kwai.network.ads

import com.kwai.network.sdk.constant.KwaiError

/** Takes a failed reward load. */
class RewardFailedCallback(val loader: RewardAdLoader) : AdLoadFailedCallback {
    override fun onFailed(error: KwaiError) {
        RewardAdLogger.logError(loader.trackId, "reward request failed $error")
        loader.adConfig.adLoadListener.onAdLoadFailed(loader.trackId, error)
    }
}
