/*
 * Process-wide map of key to object; register replaces any earlier value for the key, and get
 * returns null when the key is missing or holds another type.
 */
package com.kwai.network.ads

import java.util.concurrent.ConcurrentHashMap

/** The SDK's ad objects, by key. */
object ObjectRegistry {
    private val objects = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun register(key: String, value: Any) {
        objects[key] = value
    }

    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? = objects[key]?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
}
