/*
 * Lets a loaded reward ad report whether it is ready and show itself on an activity, possibly
 * null.
 */
package com.kwai.network.sdk.loader.business.reward.data

import android.app.Activity

/** A loaded reward ad. */
interface KwaiRewardAd {
    fun isReady(): Boolean
    fun show(activity: Activity?)
}
