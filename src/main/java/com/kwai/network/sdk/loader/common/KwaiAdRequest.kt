/*
 * Each request carries a nullable tagId and its own extParams map, which starts empty.
 */
package com.kwai.network.sdk.loader.common

/** A request for an ad of the tag (placement) id; extParams go to the ad server with it. */
open class KwaiAdRequest(@JvmField val tagId: String?) {
    @JvmField
    val extParams: MutableMap<String, String> = HashMap()
}
