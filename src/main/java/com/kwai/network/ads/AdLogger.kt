/*
 * Thin static wrappers over android.util.Log, one per level. log and logError are other names for
 * debug and error, and the methods that take only a Throwable use the fixed tag "AdLogger".
 */
package com.kwai.network.ads

import android.util.Log

/**
 * The SDK's log, over android.util.Log. AllianceLogger is the same log under its other name.
 */
object AdLogger {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun warn(e: Throwable) {
        Log.w("AdLogger", e)
    }

    @JvmStatic
    fun error(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable?) = error(tag, msg, e)

    /**
     * The message is the exception's toString, and the stack trace is logged with it.
     */
    @JvmStatic
    fun logException(e: Throwable) = error("AdLogger", e.toString(), e)
}

typealias AllianceLogger = AdLogger
