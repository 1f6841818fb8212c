/*
 * A FieldAccessor over ClickInfo; Java reads its one shared instance as the static field INSTANCE.
 */
package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo

class PressureAccessor : FieldAccessor<ClickInfo>() {
    companion object { @JvmField val INSTANCE = PressureAccessor() }
}
