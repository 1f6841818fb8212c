/*
 * Wraps one KNAdInfo from a reward load as the app's KwaiRewardAd, and takes its track id from the
 * loader. show opens KwaiRewardScreen, which reads the ad info and the loader's config from this
 * session.
 */
package com.kwai.network.ads

import android.app.Activity
import com.kwai.network.feature.reward.kwai.KwaiRewardScreen
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd

/** One loaded reward ad: the KwaiRewardAd the app gets. It shows once, on the reward screen. */
class RewardAdSession(val loader: RewardAdLoader, val adInfo: KNAdInfo) : KwaiRewardAd {
    val trackId: String? = loader.trackId
    private var shown = false

    override fun isReady(): Boolean = !shown

    override fun show(activity: Activity?) {
        // A null activity or a repeat call is logged and ignored without changing the shown flag.
        if (activity == null || shown) {
            RewardAdLogger.logWarn(trackId, "reward show skipped, activity=$activity shown=$shown")
            return
        }
        // Set before the screen opens, so isReady is false from here on, even if opening throws.
        shown = true
        KwaiRewardScreen(activity, this).show()
    }
}
