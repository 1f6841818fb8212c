/*
 * Opens the reward ad over the activity and serves as the renderer's bridge and the layout's
 * gesture delegate. show attaches the gesture layout full screen and gives the action listener the
 * time since show through a lambda. It then starts the renderer with a data holder from
 * AdComponentFactory. Bridge actions update UserAdDataCenter or close the screen, and each single
 * tap is recorded as a ClickInfo.
 */
package com.kwai.network.feature.reward.kwai

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.kwai.network.ads.AdActionEvent
import com.kwai.network.ads.AdComponentFactory
import com.kwai.network.ads.AdView
import com.kwai.network.ads.DelegateGestureListener
import com.kwai.network.ads.RewardActionListener
import com.kwai.network.ads.RewardAdActionListener
import com.kwai.network.ads.RewardAdController
import com.kwai.network.ads.RewardAdLogger
import com.kwai.network.ads.RewardAdSession
import com.kwai.network.ads.RewardConversionHandler
import com.kwai.network.feature.reward.kwai.view.AdGestureLayout
import com.kwai.network.feature.reward.model.UserAdDataCenter
import com.kwai.network.standin.StandInAdRenderer

/**
 * The reward ad screen: the renderer inside an AdGestureLayout over the activity. Ad actions go to
 * RewardAdActionListener, conversions to RewardConversionHandler, taps to UserAdDataCenter; the
 * screen itself takes the renderer's bridge actions.
 */
class KwaiRewardScreen(private val activity: Activity, private val session: RewardAdSession) :
    RewardAdController, AdView, RewardActionListener, DelegateGestureListener {
    /**
     * Built with the screen, so the same layout takes the gestures and later hosts the renderer.
     */
    private val layout = AdGestureLayout(activity)
    private val components = AdComponentFactory(this)

    fun show() {
        val adInfo = session.adInfo
        val listener = session.loader.adConfig.rewardAdListener
        layout.setDelegateGestureDetector(this)
        activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Taken once at show; on each call the lambda returns the milliseconds since then.
        val startTime = SystemClock.elapsedRealtime()
        val listeners = listOf(
            RewardAdActionListener(this, adInfo, session.trackId, listener) { SystemClock.elapsedRealtime() - startTime },
            RewardConversionHandler(activity, session.trackId, adInfo.creativeId, listener),
        )
        StandInAdRenderer(layout, adInfo, true, listeners, this, components.createRewardDataHolder()).start()
    }

    override fun onAdShown() {
        RewardAdLogger.logInfo(session.trackId, "reward shown")
    }

    /**
     * Removing an already detached layout does nothing, so finish may run more than once.
     */
    override fun finish() {
        (layout.parent as? ViewGroup)?.removeView(layout)
    }

    /** The renderer's bridge actions. */
    override fun onAction(action: AdActionEvent) {
        // Actions without parameters are ignored.
        val parameters = action.parameters ?: return
        // Only the first matching key is handled, in this order: a map holding both
        // firstFrameStarted and finishActivity only records the first frame.
        when {
            parameters.containsKey("firstFrameStarted") -> UserAdDataCenter.onFirstFrameStarted(parameters)
            parameters.containsKey("reportUserClick") -> UserAdDataCenter.updateLastClickInfo(parameters)
            parameters.containsKey("finishActivity") -> finish()
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        UserAdDataCenter.setClickPosition(e.x.toInt(), e.y.toInt())
        UserAdDataCenter.recordClick(UserAdDataCenter.ClickInfo().apply {
            // Tap position as a fraction of the layout's size: x 540 on a 1080-wide layout gives
            // 0.5.
            clickPositionRatio = doubleArrayOf(e.x.toDouble() / layout.width, e.y.toDouble() / layout.height)
            // How long the finger was down, in milliseconds.
            clickDurationMS = e.eventTime - e.downTime
            pressure = e.pressure
            size = e.size
        })
        // Returns false, so the tap is recorded without being reported as consumed.
        return false
    }

    /**
     * The other gesture callbacks do nothing and report nothing as handled.
     */
    override fun onDoubleTap(e: MotionEvent) = false

    override fun onSingleTapConfirmed(e: MotionEvent) = false

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) = false

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) = false
}
