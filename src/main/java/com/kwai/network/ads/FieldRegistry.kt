package com.kwai.network.ads

import com.kwai.network.feature.reward.model.UserAdDataCenter.ClickInfo
import java.util.concurrent.ConcurrentHashMap

/** Reads one field of an object by name, without reflection. */
open class FieldAccessor<T>(private val getter: (T) -> Any?) {
    fun get(target: T): Any? = getter(target)
}

/** The field accessors of each class, by field name. */
object FieldRegistry {
    private val accessors = ConcurrentHashMap<Class<*>, MutableMap<String, FieldAccessor<*>>>()

    @JvmStatic
    fun <T> register(type: Class<T>, field: String, accessor: FieldAccessor<in T>) {
        accessors.getOrPut(type) { ConcurrentHashMap() }[field] = accessor
    }
}

/** Whether the ClickInfo accessors are registered. */
object ClickInfoRegistrar {
    @Volatile
    @JvmStatic
    var registered = false
}

class ClickTimeAccessor : FieldAccessor<ClickInfo>({ it.clickTime }) {
    companion object { @JvmField val INSTANCE = ClickTimeAccessor() }
}

class ViewNameAccessor : FieldAccessor<ClickInfo>({ it.viewName }) {
    companion object { @JvmField val INSTANCE = ViewNameAccessor() }
}

class ClickPositionRatioAccessor : FieldAccessor<ClickInfo>({ it.clickPositionRatio }) {
    companion object { @JvmField val INSTANCE = ClickPositionRatioAccessor() }
}

class ClickDurationAccessor : FieldAccessor<ClickInfo>({ it.clickDurationMS }) {
    companion object { @JvmField val INSTANCE = ClickDurationAccessor() }
}

class PressureAccessor : FieldAccessor<ClickInfo>({ it.pressure }) {
    companion object { @JvmField val INSTANCE = PressureAccessor() }
}

class SizeAccessor : FieldAccessor<ClickInfo>({ it.size }) {
    companion object { @JvmField val INSTANCE = SizeAccessor() }
}

class ExtInfoAccessor : FieldAccessor<ClickInfo>({ it.extInfo }) {
    companion object { @JvmField val INSTANCE = ExtInfoAccessor() }
}

/** A map of at most [maxSize] entries that drops the least recently used one first. */
class LruCache<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
