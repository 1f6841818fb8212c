/*
 * Passes the context and URL on to VideoPreloadCache, which does the fetch.
 */
package com.kwai.network.ads

import android.content.Context

/** The registered VideoPreloader: VideoPreloadCache fetches the video into the cache. */
class VideoPreloaderImpl : VideoPreloader {
    override fun preload(context: Context, url: String?, startPosition: Long) {
        VideoPreloadCache.preload(context, url)
    }
}
