/*
 * Eager singleton: the instance is built with the companion, and getInstance always returns that
 * same one.
 */
package com.kwai.network.ads

/** The SDK's one collector. */
class KwaiCollector private constructor() : CollectorService {
    companion object {
        private val INSTANCE = KwaiCollector()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
