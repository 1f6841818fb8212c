/*
 * Small shared helpers: lenient integer parsing and the location of the video cache folder.
 */
package com.kwai.network.ads

import android.content.Context
import com.kwai.network.library.base.constants.CleanablePaths
import java.io.File

object ServiceProvider {
    /** The number in the text, or 0 when there is none. */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** The folder of the video preload cache, under the SDK's root (CleanablePaths resolves it once). */
    @JvmStatic
    fun getVideoCacheDir(context: Context): File = File(CleanablePaths.run { CommonUtils.sdkRootPath }, "videoCache")
}
