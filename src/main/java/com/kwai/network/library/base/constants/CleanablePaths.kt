/*
 * Works out the directory that SDK files live under and builds the crash-tag path from it, along
 * with SharedPreferences file names. The init block runs on first access and stores the root in
 * CommonUtils.sdkRootPath for reuse.
 */
package com.kwai.network.library.base.constants

import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.ads.AdLogger
import com.kwai.network.ads.CommonUtils
import java.io.File

object CleanablePaths {

    val CACHE_PATH_INIT_CRASH_TAG: String

    init {
        val context = ServiceManager.getContext()
        // SDK root directory, resolved once and cached
        val rootPath: String
        if (!TextUtils.isEmpty(CommonUtils.sdkRootPath)) {
            rootPath = CommonUtils.sdkRootPath
        } else {
            var externalPath: String? = null
            // External storage is tried only when CommonUtils allows it; a failing lookup is
            // logged and treated as absent.
            if (CommonUtils.canUseExternalStorage()) {
                try {
                    externalPath = context.getExternalFilesDir(null)?.path
                } catch (e: Exception) {
                    AdLogger.logException(e)
                }
            }
            // A null or empty external path falls back to internal filesDir, giving
            // <filesDir>/kwaiadsdk.
            rootPath = (if (TextUtils.isEmpty(externalPath)) context.filesDir.path else externalPath) +
                File.separator + "kwaiadsdk"
            CommonUtils.sdkRootPath = rootPath
        }
        CACHE_PATH_INIT_CRASH_TAG = "$rootPath/debug/initCrashTag"
    }

    object SharedPreferencePath {

        const val SP_SWITCH = "alliance_sp_switch"
        const val SP_CONFIG = "alliance_sp_config"
        const val SP_NEO_CONFIG = "alliance_sp_neo_config"

        /**
         * 主要用于保存debug相关的sp
         */
        const val SP_DEBUG = "alliance_sp_debug"
    }
}
