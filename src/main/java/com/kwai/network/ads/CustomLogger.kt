/*
 * A sink for custom SDK events, each a type string and a data string.
 */
package com.kwai.network.ads

/** The SDK's client log: an event type and its data. CustomLoggerImpl is the one registered. */
interface CustomLogger {
    fun logCustomSdkAdEvent(type: String?, data: String?)
}
