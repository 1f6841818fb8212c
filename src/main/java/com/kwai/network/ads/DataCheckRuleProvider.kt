/*
 * Created eagerly with its class, so every caller of getInstance shares one DataCheckRuleMap.
 */
package com.kwai.network.ads

import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap

/** Holds the data check rules that AdDataMonitor keeps. */
class DataCheckRuleProvider private constructor() {
    val ruleMap = DataCheckRuleMap()

    companion object {
        private val INSTANCE = DataCheckRuleProvider()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
