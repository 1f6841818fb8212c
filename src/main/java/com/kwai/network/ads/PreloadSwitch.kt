/*
 * Reads the video preload switch from the registered RemoteConfigProvider; with no provider
 * registered, preloading stays on.
 */
package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager

object PreloadSwitch {
    /** On unless the remote switch turns it off. */
    @JvmStatic
    fun isEnabled(): Boolean =
        ServiceManager.get(RemoteConfigProvider::class.java)?.getSwitch(SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD, true) ?: true
}
