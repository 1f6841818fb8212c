/*
 * Keeps the ad info, config and request of a loaded interstitial. The track id is not stored here.
 * It is read from the request's extParams under the request's hashCode as a string, where
 * InterstitialAdLoader put it. buildEventData wraps the ids, tag id and track info in an
 * alliance_ad_data item.
 */
package com.kwai.network.ads

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest

/**
 * trackId is null when nothing is stored under that key, and then, like a null creative id, tag id
 * or track info, it is left out of the event.
 */
class InterstitialAdData(val adInfo: KNAdInfo, val adConfig: KwaiInterstitialAdConfig, val request: KwaiInterstitialAdRequest) {
    /** The track id the ad was loaded under (the loader keeps it in the request's ext params). */
    val trackId: String?
        get() = request.extParams[request.hashCode().toString()]

    /** The loaded ad's event data. */
    fun buildEventData(): ReportItem? = ReportItem(
        "alliance_ad_data",
        trackJson(trackId, adInfo.creativeId).put("tag_id", request.tagId)
            .put("ad_track_info", adInfo.adTrackInfo).toString()
    )
}
