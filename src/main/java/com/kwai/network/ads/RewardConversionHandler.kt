/*
 * Turns a rewarded ad's conversion action into a click callback and a conversion request,
 * reporting the request's outcome together with the ad's track and creative ids.
 */
package com.kwai.network.ads

import android.content.Context
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener

class RewardConversionHandler(
    val context: Context?,
    val trackId: String?,
    val creativeId: Long?,
    val rewardAdListener: IKwaiRewardAdListener?
) : RewardActionListener {
    override fun onConversionAction(action: ConversionAction) {
        RewardAdLogger.getInstance().info(trackId, "onConversionEvent ${action.actionType} ${action.payload}")
        rewardAdListener?.onAdClick()
        val conversionRequest = ConversionRequest(action.actionType, action.payload).apply {
            // Both outcomes go to ConversionReporter, with the first argument true for an error
            // and false for completion; on error the reason takes the URL's place and the jump
            // source is null.
            listener = object : ConversionListener {
                override fun onComplete(conversionSuccess: Boolean, url: String?, jumpResultSource: String?) {
                    ConversionReporter.report(false, trackId, creativeId, conversionSuccess, url, action.actionType, action.payload, jumpResultSource)
                }

                override fun onError(conversionSuccess: Boolean, errorReason: String?) {
                    ConversionReporter.report(true, trackId, creativeId, conversionSuccess, errorReason, action.actionType, action.payload, null)
                }
            }
        }
        CommonUtils.execute(context, conversionRequest)
    }
}
