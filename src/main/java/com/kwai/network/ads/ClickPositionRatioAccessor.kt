/*
 * Declares a ClickInfo FieldAccessor with one shared INSTANCE, exposed to Java as a static field.
 */
package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo

class ClickPositionRatioAccessor : FieldAccessor<ClickInfo>() {
    companion object { @JvmField val INSTANCE = ClickPositionRatioAccessor() }
}
