/*
 * Sends one alliance_host_switch event per host change through DefaultLogReporter.instance;
 * org.json leaves out a null host or error.
 */
package com.kwai.network.ads

import org.json.JSONObject

object HostSwitchReporter {
    @JvmStatic
    fun getInstance() = this

    fun report(fromHost: String?, toHost: String?, success: Boolean, error: String?) {
        DefaultLogReporter.instance.report(
            "alliance_host_switch",
            JSONObject().put("from_host", fromHost).put("to_host", toHost).put("success", success).put("error", error)
        )
    }
}
