/*
 * Lets code post work to the main thread through the service lookup, as NetworkClientImpl does.
 */
package com.kwai.network.ads

/** Runs tasks on the main thread. */
interface MainThreadScheduler {
    fun postDelayed(task: Runnable, delayMillis: Long)
}
