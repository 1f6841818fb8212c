/*
 * A DataCollector with no members of its own.
 */
package com.kwai.network.ads

class DefaultDataCollector : DataCollector
