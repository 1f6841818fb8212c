/*
 * Keeps one stored crash record per key in shared preferences: a message under the key plus a time
 * under time_ and the key. initAndReportCacheData runs once, handing any stored record to a
 * callback and clearing it. logCrashEnd uses crashCount to decide whether to clear the record or
 * just count down.
 */
package com.kwai.network.ads

import com.kuaishou.commercial.utility.ioc.ServiceManager

object UnCatchCrashMonitor {

    var initialized = false
    var crashCount = 0

    fun initAndReportCacheData(monitorKey: String, callback: (Pair<Long, String>) -> Unit) {
        AdLogger.info("UnCatchCrashMonitor", "initAndReportCacheData:$monitorKey")
        if (initialized) {
            AdLogger.info("UnCatchCrashMonitor", "initAndReportCacheData: already inited")
            return
        }
        initialized = true
        try {
            // The record is cleared before the callback runs, so a callback that throws does not
            // cause the same crash to be reported again.
            readCrashData(monitorKey)?.let {
                clearCrashData(monitorKey)
                callback.invoke(it)
            }
        } catch (e: Exception) {
            AdLogger.warn(e)
        }
    }

    fun readCrashData(key: String): Pair<Long, String>? {
        return try {
            val message = SpStorage.getString("alliance_sp_config", key, "")
            // Without an application context the time reads as 0, which makes the record count as
            // absent.
            val time = if (ServiceManager.getContext() != null) {
                SharedPreferencesHelper.getSharedPreferences("alliance_sp_config")?.getLong("time_$key", 0L)
                    ?: 0L
            } else {
                0L
            }
            AdLogger.info("UnCatchCrashMonitor", "readCrashData key:$key,time:$time,message:$message")
            if (message.isNotEmpty() && time > 0) {
                return Pair(time, message)
            }
            return null
        } catch (e: Exception) {
            AdLogger.error("UnCatchCrashMonitor", "readCrashData error", e)
            return null
        }
    }

    fun clearCrashData(key: String) {
        try {
            SpStorage.putString("alliance_sp_config", key, "")
            SpStorage.putLong("alliance_sp_config", "time_$key", 0L)
            AdLogger.info("UnCatchCrashMonitor", "clearCrashData key:$key :Count:$crashCount")
        } catch (e: Exception) {
            AdLogger.error("UnCatchCrashMonitor", "clearCrashData key:$key error", e)
        }
    }

    fun logCrashEnd(key: String?) {
        AdLogger.info("UnCatchCrashMonitor", "logCrashEnd key:$key :Count:$crashCount")
        // Null or empty keys and calls before init change nothing. Example: with crashCount 2 a
        // call leaves the record and sets the count to 1; with 0 the record is cleared.
        if (key != null && key.isNotEmpty()) {
            if (!initialized) {
                AdLogger.info("UnCatchCrashMonitor", "logCrashStart: not init")
                return
            }
            // When no crash is pending, the stored crash data is dropped
            if (crashCount <= 0) {
                clearCrashData(key)
                return
            }
            crashCount--
        }
    }
}
