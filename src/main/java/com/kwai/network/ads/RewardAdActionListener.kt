/*
 * Converts reward ad action events into a logged report plus listener callbacks: code 400 grants
 * the reward and sends an "alliance_ad_earned" tracking event, 23 signals play completion, and 1
 * marks the ad shown on the owner before notifying onAdShow.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener
import org.json.JSONObject

class RewardAdActionListener(
    private val owner: RewardAdController?,
    private val adInfo: KNAdInfo?,
    private val trackId: String?,
    private val listener: IKwaiRewardAdListener?,
    private val playTimeSupplier: () -> Long,
) : RewardActionListener {

    override fun onAction(action: AdActionEvent) {
        val actionType = ServiceProvider.parseInt(action.parameters?.get("ACTION_TYPE"))
        val actionData = mutableMapOf<String, String>()
        // The supplier's play time goes in first, so a PLAY_TIME key in the event parameters
        // overrides it in the report.
        actionData["PLAY_TIME"] = playTimeSupplier().toString()

        action.parameters?.let { actionData.putAll(it) }

        val creativeId = adInfo?.creativeId
        RewardAdLogger.report(trackId, creativeId, actionType, adInfo?.adTrackInfo, actionData)

        // 400: 获得奖励
        if (actionType == 400) {
            listener?.onRewardEarned()

            // The earned event carries only the track and creative ids that are non-null.
            val json = JSONObject()
            if (trackId != null) {
                json.put("track_id", trackId)
            }
            if (creativeId != null) {
                json.put("creative_id", creativeId)
            }
            ReportChannels.rewardTracker.track("alliance_ad_earned", json)
        }

        if (actionType == 23) {
            listener?.onAdPlayComplete()
        }

        if (actionType == 1) {
            owner?.onAdShown()
            listener?.onAdShow()
        }
    }
}
