/*
 * Posts tasks through one Handler on the main looper; a delay of 0 still queues the task behind
 * waiting messages.
 */
package com.kwai.network.ads

import android.os.Handler
import android.os.Looper

class MainThreadSchedulerImpl : MainThreadScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
