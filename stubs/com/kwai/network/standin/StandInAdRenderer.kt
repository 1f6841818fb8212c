/*
 * Stands in for the ad renderer of the SDK's ad screens (the content that plays the ad and sends
 * its actions). Plain: once started it sends the first frame, shown (ACTION_TYPE 1), the reward
 * (400) on rewarded ads and play complete (23); a tap on the ad sends a user click and a
 * conversion to the ad's click URL; the close button sends the close action (finishActivity).
 */
package com.kwai.network.standin

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.network.ads.AdActionEvent
import com.kwai.network.ads.ConversionAction
import com.kwai.network.ads.DataHolderProvider
import com.kwai.network.ads.RewardActionListener
import com.kwai.network.framework.adCommon.model.KNAdInfo

/**
 * Renders [adInfo] in [container]. Ad actions and conversions go to [listeners], bridge actions
 * (firstFrameStarted, reportUserClick, finishActivity) to [bridge].
 */
class StandInAdRenderer(
    private val container: ViewGroup,
    private val adInfo: KNAdInfo,
    private val rewarded: Boolean,
    private val listeners: List<RewardActionListener>,
    private val bridge: RewardActionListener,
    private val dataHolder: DataHolderProvider? = null,
) {
    fun start() {
        val context = container.context
        container.addView(View(context).apply {
            tag = CONTENT_TAG
            setOnClickListener { onAdClick() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.addView(View(context).apply {
            tag = CLOSE_TAG
            setOnClickListener { bridge.onAction(AdActionEvent(mapOf("finishActivity" to "close"))) }
        }, FrameLayout.LayoutParams(CLOSE_SIZE, CLOSE_SIZE, Gravity.TOP or Gravity.END))
        Handler(Looper.getMainLooper()).post {
            bridge.onAction(AdActionEvent(mapOf("firstFrameStarted" to "true")))
            sendAction(1)
            if (rewarded) sendAction(400, "reward_count" to (dataHolder?.onAction("reward_count") ?: ""))
            sendAction(23)
        }
    }

    private fun sendAction(type: Int, vararg extra: Pair<String, String>) {
        val event = AdActionEvent(mapOf("ACTION_TYPE" to type.toString(), *extra))
        listeners.forEach { it.onAction(event) }
    }

    private fun onAdClick() {
        bridge.onAction(AdActionEvent(mapOf("reportUserClick" to "true", "element" to CONTENT_TAG)))
        val conversion = ConversionAction(CONVERSION_CLICK, adInfo.clickUrl)
        listeners.forEach { it.onConversionAction(conversion) }
    }

    companion object {
        /** The tags of the ad's content view and of the close button. */
        const val CONTENT_TAG = "ad_content"
        const val CLOSE_TAG = "ad_close"

        /** The conversion type of a click on the ad. */
        private const val CONVERSION_CLICK = 2
        private const val CLOSE_SIZE = 48
    }
}
