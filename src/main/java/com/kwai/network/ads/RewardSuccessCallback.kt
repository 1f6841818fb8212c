/*
 * Turns a successful reward answer into a RewardAdSession. The session is registered and stored on
 * the loader before the app's listener is called, so the loader already holds it when the listener
 * runs.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest

/** Takes the ad server's answer for a reward load: the ad becomes the session the listener gets. */
class RewardSuccessCallback(val loader: RewardAdLoader, request: KwaiRewardAdRequest?) : ResponseCallback<KNAdInfo?> {
    override fun onSuccess(data: KNAdInfo?) {
        // RewardAdRequester.send sends a null answer to the failure callback, so data is not null
        // when it arrives through send.
        val session = RewardAdSession(loader, data!!)
        ObjectRegistry.register(session.hashCode().toString(), RewardAdInfo().apply { trackId = loader.trackId })
        loader.rewardAd = session
        RewardAdLogger.logInfo(loader.trackId, "reward request success")
        loader.adConfig.adLoadListener.onAdLoadSuccess(loader.trackId, session)
    }
}
