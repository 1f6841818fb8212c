/*
 * Merges one JSONObject into another in place; a null source leaves it unchanged.
 */
package com.kwai.network.ads

import org.json.JSONObject

object JsonUtils {
    /** Copies every key of [from] into [into], replacing keys of the same name. */
    @JvmStatic
    fun merge(into: JSONObject, from: JSONObject?) {
        from?.keys()?.forEach { into.put(it, from.get(it)) }
    }
}
