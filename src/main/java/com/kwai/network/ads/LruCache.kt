/*
 * Access-ordered LinkedHashMap: a read moves an entry to the end, and each put drops the head once
 * size exceeds maxSize.
 */
package com.kwai.network.ads

/** A map of at most [maxSize] entries that drops the least recently used one first. */
class LruCache<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    /**
     * With maxSize 2: put a, put b, get a, put c drops b.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
