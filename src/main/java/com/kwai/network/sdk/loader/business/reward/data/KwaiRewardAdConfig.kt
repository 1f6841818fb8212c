/*
 * Bundles what a reward loader reports to: the required load listener, fixed by the Builder's
 * constructor, and an optional reward listener.
 */
package com.kwai.network.sdk.loader.business.reward.data

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoadListener

class KwaiRewardAdConfig private constructor(builder: Builder) {
    val adLoadListener: IKwaiAdLoadListener<KwaiRewardAd> = builder.adLoadListener
    val rewardAdListener: IKwaiRewardAdListener? = builder.rewardAdListener

    class Builder(internal val adLoadListener: IKwaiAdLoadListener<KwaiRewardAd>) {
        internal var rewardAdListener: IKwaiRewardAdListener? = null

        /**
         * Leaving this unset, or passing null, keeps rewardAdListener null.
         */
        fun withKwaiRewardAdListener(listener: IKwaiRewardAdListener?) = apply { rewardAdListener = listener }
        fun build() = KwaiRewardAdConfig(this)
    }
}
