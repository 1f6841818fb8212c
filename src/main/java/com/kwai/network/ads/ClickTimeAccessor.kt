/*
 * A ClickInfo FieldAccessor with one shared INSTANCE, a static field in Java.
 */
package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo

class ClickTimeAccessor : FieldAccessor<ClickInfo>() {
    companion object { @JvmField val INSTANCE = ClickTimeAccessor() }
}
