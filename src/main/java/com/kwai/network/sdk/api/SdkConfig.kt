/*
 * Carries the app's settings into init. The Builder collects them through chained setters, and
 * build copies them into the config's read-only properties; only enableCoppaMode can change
 * afterwards.
 */
package com.kwai.network.sdk.api

/** The app's settings for the SDK; built with [Builder]. */
class SdkConfig private constructor(builder: Builder) {
    val appId: String? = builder.appId
    val token: String? = builder.token
    val appName: String? = builder.appName
    val appDomain: String? = builder.appDomain
    val appStoreUrl: String? = builder.appStoreUrl
    val debug: Boolean = builder.debug
    val initCallback: KwaiInitCallback? = builder.initCallback
    /**
     * The Builder does not set this; it starts false and is changed on the built config itself.
     */
    var enableCoppaMode: Boolean = false

    class Builder {
        internal var appId: String? = null
        internal var token: String? = null
        internal var appName: String? = null
        internal var appDomain: String? = null
        internal var appStoreUrl: String? = null
        internal var debug = false
        internal var initCallback: KwaiInitCallback? = null

        /**
         * Each setter returns the same Builder through apply, so calls chain, and a later call for
         * the same field overwrites the earlier one.
         */
        fun appId(appId: String?) = apply { this.appId = appId }
        fun token(token: String?) = apply { this.token = token }
        fun appName(appName: String?) = apply { this.appName = appName }
        fun appDomain(appDomain: String?) = apply { this.appDomain = appDomain }
        fun appStoreUrl(appStoreUrl: String?) = apply { this.appStoreUrl = appStoreUrl }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun setInitCallback(initCallback: KwaiInitCallback?) = apply { this.initCallback = initCallback }
        /**
         * Values are read at this moment, so builder changes made after build don't reach the
         * config.
         */
        fun build() = SdkConfig(this)
    }
}
