/*
 * Every call looks the file up again through the context that ServiceManager holds, so no
 * SharedPreferences instance is kept here. Writes use apply(), which updates the in-memory values
 * at once and writes to disk in the background. save is putString under another name.
 */
package com.kwai.network.ads

import android.content.Context
import android.content.SharedPreferences
import com.kuaishou.commercial.utility.ioc.ServiceManager

/**
 * The SDK's one store: the app's SharedPreferences, by file name. Before the app context is set,
 * reads give the default and writes are dropped. SpStorage and CrashCacheStore are the same store.
 */
object SharedPreferencesHelper {
    @JvmStatic
    fun getSharedPreferences(name: String): SharedPreferences? =
        ServiceManager.getContext()?.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(name: String, key: String, defaultValue: String): String =
        getSharedPreferences(name)?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean =
        getSharedPreferences(name)?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(name: String, key: String, value: String) {
        getSharedPreferences(name)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun putLong(name: String, key: String, value: Long) {
        // Each put opens and applies its own edit, so writing several keys takes several edits.
        getSharedPreferences(name)?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun save(name: String, key: String, value: String) = putString(name, key, value)
}

typealias SpStorage = SharedPreferencesHelper
typealias CrashCacheStore = SharedPreferencesHelper
