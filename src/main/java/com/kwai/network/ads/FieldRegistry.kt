/*
 * Keeps one concurrent map of accessors for each class, created the first time that class is
 * registered.
 */
package com.kwai.network.ads

import java.util.concurrent.ConcurrentHashMap

/** The field accessors of each class, by field name. */
object FieldRegistry {
    private val accessors = ConcurrentHashMap<Class<*>, MutableMap<String, FieldAccessor<*>>>()

    @JvmStatic
    fun <T> register(type: Class<T>, field: String, accessor: FieldAccessor<in T>) {
        // Registering the same field name again replaces the earlier accessor.
        accessors.getOrPut(type) { ConcurrentHashMap() }[field] = accessor
    }
}
