package com.kwai.network.ads

import android.content.Context
import java.io.File

object ServiceProvider {
    /** The number in the text, or 0 when there is none. */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** The folder of the video preload cache. */
    @JvmStatic
    fun getVideoCacheDir(context: Context): File = File(context.cacheDir, "kwaiadsdk_video")
}
