/*
 * Builds the device facts for a request, here only the country. create() reads the mobile
 * network's country from the telephony service, falls back to the default locale's, and
 * upper-cases the result.
 */
package com.kwai.network.framework.adRequest.info

import android.content.Context
import android.telephony.TelephonyManager
import com.kuaishou.commercial.utility.ioc.ServiceManager
import java.util.Locale

/** The device facts sent with requests; geoInfo is where the server places the device. */
class DeviceInfo private constructor() {
    var geoInfo: GeoInfo? = null

    class GeoInfo(val countryCode: String?)

    companion object {
        /** The country (ISO code, upper case) is the mobile network's, else the locale's; no geoInfo when neither is known. */
        @JvmStatic
        fun create(): DeviceInfo = DeviceInfo().apply {
            // With no context the service lookup is null and the locale decides.
            val telephony = ServiceManager.getContext()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val country = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
            if (country.isNotEmpty()) {
                // Locale.ROOT keeps the upper-casing the same whatever the device locale is, so
                // network "us" becomes "US".
                geoInfo = GeoInfo(country.uppercase(Locale.ROOT))
            }
        }
    }
}
