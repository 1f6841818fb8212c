package com.kwai.network.ads

/** Reads one field of an object by name, without reflection. */
open class FieldAccessor<T>(private val getter: (T) -> Any?) {
    fun get(target: T): Any? = getter(target)
}
