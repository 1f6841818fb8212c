package com.kwai.network.ads

import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap
import org.json.JSONObject

/** Holds the data check rules that AdDataMonitor checks against. */
class DataCheckRuleProvider private constructor() {
    val ruleMap = DataCheckRuleMap()

    companion object {
        private val INSTANCE = DataCheckRuleProvider()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

object JsonUtils {
    /** Copies every key of [from] into [into], replacing keys of the same name. */
    @JvmStatic
    fun merge(into: JSONObject, from: JSONObject?) {
        from?.keys()?.forEach { into.put(it, from.get(it)) }
    }
}
