/*
 * Runnable body for one video preload: it writes the URL's data into the cache behind the given
 * data source, blocking its thread until done, then logs whether isFullyCached reports the URL as
 * complete. Failures are caught inside cacheContent, so the log line always runs.
 */
package com.kwai.network.ads

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource

class PreloadTask(private val source: CacheDataSource, defaultDatasourceFactory: DefaultDataSource.Factory, private val url:String, private val spec: DataSpec, private val context: Context) : Runnable {
    @OptIn(UnstableApi::class)
    override fun run() {
        AllianceLogger.info("ExoMediaPlayerCache", "执行预加载方法 $url")
        VideoPreloadCache.cacheContent(
            source, spec
        )

        AllianceLogger.info(
            "ExoMediaPlayerCache",
            "预加载方法执行结束 此次是否成功 ${
                VideoPreloadCache.isFullyCached(
                    context,
                    url
                )
            } $url  "
        )
    }
}
