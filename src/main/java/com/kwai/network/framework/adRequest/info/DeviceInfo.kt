package com.kwai.network.framework.adRequest.info

/** The device facts sent with requests; geoInfo is where the server places the device. */
class DeviceInfo private constructor() {
    var geoInfo: GeoInfo? = null

    class GeoInfo(val countryCode: String?)

    companion object {
        @JvmStatic
        fun create(): DeviceInfo =
            throw UnsupportedOperationException("DeviceInfo.create: device and geo info come with the network and server issue")
    }
}
