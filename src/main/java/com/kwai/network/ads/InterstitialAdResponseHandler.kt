/*
 * Handles a successful interstitial ad response. It reports load status, wraps the ad, notifies
 * the load listener and records the wrapper on the session. It then attempts a video preload from
 * the CDN URL, sets the shared AdStateStore loaded flag and reports the ad's event data. The
 * listener is called before session.adWrapper is assigned.
 */
package com.kwai.network.ads

import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest

class InterstitialAdResponseHandler(
    val session: InterstitialAdSession,
    val request: KwaiInterstitialAdRequest
) : ResponseCallback<KNAdInfo?> {
    /**
     * The force unwrap below makes a non-null adInfo a precondition.
     */
    override fun onSuccess(adInfo: KNAdInfo?) {
        AllianceLogger.info("KwaiInterstitialAdLoader", "loadAd finish$adInfo")
        var riaidEmpty = (
            if (adInfo!!.knPackInfo == null
            ) null else adInfo.knPackInfo.riaidBase64Str
        ).isNullOrEmpty()
        // After the negation the flag is true only when the riaid string is present. Example: a
        // null knPackInfo gives isNullOrEmpty true, the flag becomes false and the invalid message
        // is reported.
        riaidEmpty = !riaidEmpty
        val loadMsg = if (riaidEmpty) "load success" else "riaid is not valid，empty"
        // The third argument reports the request as succeeded regardless of riaid. Riaid validity
        // travels separately in the flag.
        AdEventReporter.reportAdLoad(
            session.trackId, adInfo.creativeId,
            true,
            riaidEmpty, loadMsg
        )
        AdLogHelper.logInfo(session.trackId, "interstitial request success")
        val interstitialAdData = InterstitialAdData(adInfo, session.adConfig, request)
        val wrapper = InterstitialAdWrapper(interstitialAdData)
        // A listener that reads session.adWrapper synchronously here still sees the previous
        // value, because the assignment follows.
        session.adConfig.adLoadListener.onAdLoadSuccess(wrapper.data.trackId, wrapper)
        session.adWrapper = wrapper
        //预加载
        val videoInfo = if (adInfo.knPackInfo == null) null else adInfo.knPackInfo.videoInfo
        // The URL is null when the pack info, the video info or its cdn is missing, which leads to
        // the "url is Empty" report.
        val url = if (videoInfo == null || videoInfo.cdn == null) null else videoInfo.cdn.url
        val trackId = session.trackId
        val creativeId = adInfo.creativeId
        if (!TextUtils.isEmpty(url)) {
            try {
                AdLogHelper.logInfo(trackId, "tryPreloadVideo url = $url")
                // When VideoPreloader is not registered, the preload is skipped but still reported
                // with a null error.
                ServiceManager.get(VideoPreloader::class.java)?.preload(ServiceManager.getContext(), url, 0L)
                AdEventReporter.reportVideoPreload(trackId, creativeId, url, null)
            } catch (e: Exception) {
                AdLogHelper.logError(trackId, "tryPreloadVideo Fail", e)
                AdEventReporter.reportVideoPreload(trackId, creativeId, url, "e: " + e.message)
            }
        } else {
            AdLogHelper.logWarn(trackId, "video preload url is null or empty")
            AdEventReporter.reportVideoPreload(trackId, creativeId, url, "url is Empty")
        }
        val eventData = interstitialAdData.buildEventData()
        // The flag is set whether or not eventData exists, and it is set before the event is
        // reported.
        AdStateStore.loaded = true
        if (eventData != null) {
            session.eventReporter.report(eventData)
        }
    }
}
