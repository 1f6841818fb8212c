/*
 * Holds two replaceable tools; both start as plain SecurityRequestTool instances, which are never
 * ready.
 */
package com.kwai.network.ads

object SecurityRequestManager {
    @JvmStatic
    var newSecurityRequest = SecurityRequestTool()

    @JvmStatic
    var defaultSecurityRequest = SecurityRequestTool()
}
