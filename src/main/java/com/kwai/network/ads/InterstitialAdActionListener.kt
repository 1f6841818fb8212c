/*
 * Turns interstitial ad action events into a logged report and, for two action codes, into
 * callbacks on the ad listener and view state.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener

class InterstitialAdActionListener(
    private val state: AdViewState?,
    private val adInfo: KNAdInfo?,
    private val trackId: String?,
    private val listener: IKwaiInterstitialAdListener?,
    private val playTimeSupplier: () -> Long,
) : RewardActionListener {

    override fun onAction(action: AdActionEvent) {


        val actionType = ServiceProvider.parseInt(action.parameters?.get("ACTION_TYPE"))
        val actionData = mutableMapOf<String, String>()
        // PLAY_TIME is set before the event parameters are copied in, so a PLAY_TIME parameter in
        // the event replaces the supplier's value.
        actionData["PLAY_TIME"] = playTimeSupplier().toString()

        action.parameters?.let { actionData.putAll(it) }

        val creativeId = adInfo?.creativeId
        InterstitialAdLogger.report(trackId, creativeId, actionType, adInfo?.adTrackInfo, actionData)


        // Code 1 updates the view state before notifying onAdShow.
        if (actionType == 23) {
            listener?.onAdPlayComplete()
        }else if (actionType == 1) {
            state?.onAdShown()
            listener?.onAdShow()
        }
    }
}
