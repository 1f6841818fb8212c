/*
 * Reacts to interstitial ad action events by walking their parameter keys to close the ad view,
 * flag the first frame as started, or send a click report. The report merges the event's non-empty
 * parameters with the ad identifiers given at construction and goes to the interstitial tracker.
 */
package com.kwai.network.ads

import android.text.TextUtils
import android.util.Log
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment
import java.util.Collections
import org.json.JSONObject

class InterstitialActionListener(private val trackId: String?
                                 , private val tagPosId: String?
                                 , private val riaId: String?
                                 , private val creativeId: Long?,
                                 private val fragment: AdView?
                                 ) : RewardActionListener {

    private fun reportUserClick(params: Map<String, String>?){
        // Entries with an empty key or value are dropped, so for example {"x":"", "y":"1"} reports
        // only y; a null map becomes an empty JSON object.
        val map: Map<String, String?>? = params?.filterNot {
                TextUtils.isEmpty(it.key) || TextUtils.isEmpty(
                    it.value)
            }
        val json = JSONObject(map ?: Collections.emptyMap<String?, String?>())
        if(trackId!= null){
            json.put("track_id", trackId)
        }
        if(tagPosId!= null){
            json.put("tag_pos_id", tagPosId)
        }
        if(riaId!= null){
            json.put("riaid_id", riaId)
        }
        if(creativeId!= null){
            json.put("creative_id", creativeId)
        }
        Log.i("InterstitialLogger" , "reportUserClick:  "+json)
        ReportChannels.interstitialTracker.track("alliance_ad_click", json)
    }

    override fun onAction(action: AdActionEvent) {
        if (action?.parameters != null) {
            action.parameters?.forEach{
                // Each key is checked on its own, so one event carrying several of these keys
                // triggers each matching action in map order.
                when(it.key){
                    "finishActivity" -> fragment?.finish()
                    "firstFrameStarted" -> if (fragment != null) {
                        (fragment as KwaiInterstitialFragment).firstFrameStarted = true
                    }
                    "reportUserClick" -> reportUserClick(action.parameters)
                }
            }
        }
    }
}
