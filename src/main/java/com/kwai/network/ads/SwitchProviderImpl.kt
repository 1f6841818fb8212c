/*
 * Construction reloads the saved switch items into AllianceSwitchConfigManager, and the getters
 * then read values from its cache by key.
 */
package com.kwai.network.ads

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import org.json.JSONArray

/**
 * The switch values of AllianceSwitchConfigManager's cache, which starts from the switch items the
 * last refresh saved. A value of another type than asked for gives the default.
 */
class SwitchProviderImpl : SwitchProvider {
    init {
        try {
            // The index is a JSON array of names, each naming another key in the same file whose
            // value is one SwitchItemWrap as JSON; with nothing saved it is "[]" and the loop does
            // not run.
            val bizs = JSONArray(CrashCacheStore.getString("alliance_sp_switch", "key_alliance_sp_switch_biz", "[]"))
            for (index in 0 until bizs.length()) {
                val json = CrashCacheStore.getString("alliance_sp_switch", bizs.optString(index), "")
                // An empty value means nothing is saved under that name, so it is skipped.
                if (json.isNotEmpty()) {
                    AllianceSwitchConfigManager.updateCacheMap(
                        JsonResponseHandler.parse(json, AllianceSwitchModel.SwitchItemWrap::class.java)
                    )
                }
            }
        } catch (e: Exception) {
            // One bad entry ends the loop, and items loaded before it stay in the cache.
            AllianceLogger.error("SwitchProvider", "read saved switch items error", e)
        }
    }

    private fun value(key: String) = AllianceSwitchConfigManager.switchItemCache[key]?.value

    /**
     * Any Number counts: a stored 3000 gives 3000L and 2.9 gives 2, while a Boolean or text gives
     * the default.
     */
    override fun getLong(key: String, defaultValue: Long): Long = (value(key) as? Number)?.toLong() ?: defaultValue

    /**
     * Only a real Boolean counts; the text "true" gives the default.
     */
    override fun getSwitch(key: String, defaultValue: Boolean): Boolean = value(key) as? Boolean ?: defaultValue
}
