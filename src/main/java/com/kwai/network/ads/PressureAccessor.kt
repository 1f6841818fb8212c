package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo

class PressureAccessor : FieldAccessor<ClickInfo>({ it.pressure }) {
    companion object { @JvmField val INSTANCE = PressureAccessor() }
}
