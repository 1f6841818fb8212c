/*
 * Keeps one lazily created Media3 SimpleCache for ad videos and uses it to preload and check
 * files. preload builds a cache-backed HTTP data source and runs a PreloadTask on a new thread,
 * which calls cacheContent and then isFullyCached. The URL string serves as cache key, matching
 * Media3's default key of a DataSpec's URI text.
 */
package com.kwai.network.ads

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object VideoPreloadCache {

    @Volatile
    private  var simpleCache: SimpleCache? = null

    private val preloadThreads = ConcurrentHashMap<String, Thread>()

    @JvmStatic
    fun getSimpleCache(context: Context): SimpleCache? {
        // Double-checked locking on the volatile field means concurrent first calls still
        // construct only one SimpleCache.
        if (simpleCache == null) {
            synchronized(VideoPreloadCache::class.java) {
                // 100 * 1024 * 1024 = 104,857,600 bytes; beyond that the least recently used
                // cached spans are evicted.
                val maxCacheSize = 100 * 1024 * 1024L
                val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)

                if(simpleCache ==null){
                    simpleCache = SimpleCache(
                        ServiceProvider.getVideoCacheDir(context),
                        evictor,
                        ExoDatabaseProvider(context.applicationContext)
                    )
                }

            }
        }
        return simpleCache
    }

    fun cacheContent(cacheDataSource: CacheDataSource, dataSpec: DataSpec) {
        runCatching {
            // CacheWriter.cache() blocks until the whole DataSpec is in the cache; any failure is
            // logged and swallowed, so callers get no error.
            CacheWriter(cacheDataSource, dataSpec, null, null).cache()
        }.onFailure {
            AllianceLogger.debug(
                "ExoMediaPlayerCache","预加载有问题"+ it.stackTraceToString(),
            )
            it.printStackTrace()
        }
    }

    @OptIn(UnstableApi::class)
    fun isFullyCached(context: Context, url: String): Boolean {
        if(!PreloadSwitch.isEnabled())return false
        val cache = getSimpleCache(context)
        val cachedKeys = cache!!.keys
        if (cachedKeys.contains(url)) {
            // 检查缓存状态
            val cachedBytes = cache.getCachedBytes(url, 0, C.LENGTH_UNSET.toLong())
            val contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(url))

            if (cachedBytes == 0L) {
                // SimpleCache 中实际上没有文件
                return false
            }

            // An unknown or zero content length means completeness can't be confirmed, so it
            // counts as not cached.
            if(cachedBytes == -1L || contentLength == 0L || contentLength == C.LENGTH_UNSET.toLong())
            {
                return false
            }

            if (cachedBytes == contentLength) {
                return true
            }
        }
        // 如果 cachedKeys 不包含 url，或者 cachedBytes == -1，或者 cachedBytes != contentLength，则返回 false
        return false
    }

    @OptIn(UnstableApi::class)
    fun preload(context: Context, url: String?) {
        if(!PreloadSwitch.isEnabled())return
        if(url.isNullOrBlank())return
        val uri: Uri = Uri.parse(url)
        val dataSpec = DataSpec(uri)

        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val simpleCache = getSimpleCache(context) ?: return
        val cacheDataSource = CacheDataSource.Factory().setCache(simpleCache).setUpstreamDataSourceFactory(dataSourceFactory).createDataSource()

        val task = PreloadTask(cacheDataSource, dataSourceFactory, url, dataSpec, context)
        // Each call starts a fresh thread and records it under the URL, replacing any earlier
        // thread for the same URL in preloadThreads.
        Thread(task).also { thread ->
            preloadThreads[url] = thread
            thread.start()
        }
    }

}
