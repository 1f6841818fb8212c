/*
 * The preload service; VideoPreloaderImpl is the implementation shown here.
 */
package com.kwai.network.ads

import android.content.Context

/** Preloads an ad's video into the cache. */
interface VideoPreloader {
    fun preload(context: Context, url: String?, startPosition: Long)
}
