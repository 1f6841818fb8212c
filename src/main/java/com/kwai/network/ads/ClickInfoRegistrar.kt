/*
 * A process-wide flag, volatile so every thread sees its last write.
 */
package com.kwai.network.ads

/** Whether the ClickInfo accessors are registered. */
object ClickInfoRegistrar {
    @Volatile
    @JvmStatic
    var registered = false
}
