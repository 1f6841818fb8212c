/*
 * Hears a showing reward ad: its display, a click, playback completion and the earned reward.
 */
package com.kwai.network.sdk.loader.business.reward.interf

/** Hears a reward ad while it shows. */
interface IKwaiRewardAdListener {
    fun onAdShow()
    fun onAdClick()
    fun onAdPlayComplete()
    fun onRewardEarned()
}
