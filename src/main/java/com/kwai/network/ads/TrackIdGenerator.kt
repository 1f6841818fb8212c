package com.kwai.network.ads

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids take the form tagId_millis_count. The counter separates loads in the same millisecond, and a
 * null tagId appears as "null".
 */
object TrackIdGenerator {
    private val counter = AtomicLong()

    /** A track id unique to one ad load. */
    @JvmStatic
    fun generate(tagId: String?): String = "${tagId}_${System.currentTimeMillis()}_${counter.incrementAndGet()}"
}
