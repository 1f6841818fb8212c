/*
 * Typed reads of remote switches by key, where each call supplies the default to fall back on;
 * PreloadSwitch reads it through the alias.
 */
package com.kwai.network.ads

/**
 * Reads the remote switches (AllianceSwitchConfigManager's items) by key. RemoteConfigProvider is
 * the same service under its other name.
 */
interface SwitchProvider {
    fun getLong(key: String, defaultValue: Long): Long
    fun getSwitch(key: String, defaultValue: Boolean): Boolean
}

typealias RemoteConfigProvider = SwitchProvider
