/*
 * Draws an interstitial by adding a full-screen FrameLayout to the activity and starting
 * StandInAdRenderer in it. The renderer's ad actions go to InterstitialAdActionListener, which
 * reads the time since show through a lambda. Its bridge calls go to InterstitialActionListener,
 * and both listeners get this view.
 */
package com.kwai.network.feature.interstitial.kwai

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.network.ads.AdView
import com.kwai.network.ads.AdViewState
import com.kwai.network.ads.InterstitialActionListener
import com.kwai.network.ads.InterstitialAdActionListener
import com.kwai.network.ads.InterstitialAdData
import com.kwai.network.ads.InterstitialAdLogger
import com.kwai.network.standin.StandInAdRenderer

/** The interstitial ad screen: the renderer over the activity, its actions to the interstitial listeners. */
class KwaiInterstitialFragment(private val data: InterstitialAdData) : AdView, AdViewState {
    var firstFrameStarted = false
    private var root: FrameLayout? = null

    fun show(activity: Activity) {
        val adInfo = data.adInfo
        val trackId = data.trackId
        val layout = FrameLayout(activity)
        // Kept so finish can later detach exactly this layout.
        root = layout
        activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // elapsedRealtime ignores wall-clock changes; the lambda gives the milliseconds since
        // show, for example 3200 after 3.2 seconds.
        val startTime = SystemClock.elapsedRealtime()
        val actions = InterstitialAdActionListener(this, adInfo, trackId, data.adConfig.interstitialAdListener) {
            SystemClock.elapsedRealtime() - startTime
        }
        val bridge = InterstitialActionListener(trackId, data.request.tagId, adInfo.knPackInfo?.riaidBase64Str, adInfo.creativeId, this)
        StandInAdRenderer(layout, adInfo, false, listOf(actions), bridge).start()
    }

    override fun onAdShown() {
        InterstitialAdLogger.logInfo(data.trackId, "interstitial shown")
    }

    /** Takes the screen off the activity. */
    override fun finish() {
        root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Clearing root makes a second finish do nothing.
        root = null
    }
}
