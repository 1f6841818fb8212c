/*
 * Opens the payload as a URI in whatever activity handles ACTION_VIEW. It then tells the optional
 * listener the outcome: onComplete with "intent" as the source, or onError with the exception
 * text.
 */
package com.kwai.network.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** A conversion (the ad's click target) to carry out, and who hears its outcome. */
class ConversionRequest(actionType: Int, val payload: String?) {
    var listener: ConversionListener? = null

    /** Opens the payload (the ad's click URL) with an ACTION_VIEW intent and tells the listener the outcome. */
    fun execute(context: Context?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payload))
            // Starting an activity from outside an Activity needs FLAG_ACTIVITY_NEW_TASK; a null
            // context also takes this branch and then throws at context!!, which lands in onError.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
            // This is reached only when startActivity returned without throwing; with no listener,
            // nobody is told.
            listener?.onComplete(true, payload, "intent")
        } catch (e: Exception) {
            listener?.onError(false, e.toString())
        }
    }
}
