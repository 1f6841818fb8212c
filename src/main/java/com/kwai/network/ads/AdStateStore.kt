/*
 * One process-wide flag, static for Java callers and volatile so a write is seen on every thread.
 */
package com.kwai.network.ads

class AdStateStore {
    companion object {
        /** Whether an ad has loaded. */
        @Volatile
        @JvmStatic
        var loaded = false
    }
}
