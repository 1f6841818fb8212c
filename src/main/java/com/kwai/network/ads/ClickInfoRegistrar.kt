package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo

/** Whether the ClickInfo accessors are registered. */
object ClickInfoRegistrar {
    @Volatile
    @JvmStatic
    var registered = false
}
