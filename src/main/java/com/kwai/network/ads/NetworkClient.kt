/*
 * The transport that RewardAdRequester and ReportRequest look up through ServiceManager to send
 * requests.
 */
package com.kwai.network.ads

/** Sends a request and hands the response to the handler. */
interface NetworkClient {
    fun execute(request: NetworkRequestSender.RequestParams, handler: JsonResponseHandler<*>)
}
