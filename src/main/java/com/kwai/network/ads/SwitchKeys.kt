/*
 * Constant key names for switch lookups, such as PreloadSwitch reading enableVideoPreload.
 */
package com.kwai.network.ads

/** The keys of the remote switches. SwitchKey is the same set under its other name. */
object SwitchKeys {
    const val SWITCH_UPDATE_DELAY_TIME = "switchUpdateDelayTime"
    const val SWITCH_ENABLE_FEATURE_NET_IDC = "enableFeatureNetIdc"
    const val SWITCH_ENABLE_VIDEO_PRELOAD = "enableVideoPreload"
}

typealias SwitchKey = SwitchKeys
