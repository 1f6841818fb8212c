/*
 * Both methods default to doing nothing, so an implementer overrides only the actions it takes.
 */
package com.kwai.network.ads

/** Takes the actions the ad screen sends: ad actions and conversions. */
interface RewardActionListener {
    fun onAction(action: AdActionEvent) {}
    fun onConversionAction(action: ConversionAction) {}
}
