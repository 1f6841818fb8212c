/*
 * Hands out the CollectorService for its caller.
 */
package com.kwai.network.ads

interface CollectorProvider {
    fun getCollector(): CollectorService
}
