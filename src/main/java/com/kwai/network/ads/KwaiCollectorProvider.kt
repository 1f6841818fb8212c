/*
 * Serves CollectorProvider by returning KwaiCollector.getInstance() on every call.
 */
package com.kwai.network.ads

class KwaiCollectorProvider : CollectorProvider {
    override fun getCollector(): CollectorService = KwaiCollector.getInstance()
}
