/*
 * loadAd accepts any KwaiAdRequest, even null, whatever T is.
 */
package com.kwai.network.sdk.loader.common.interf

import com.kwai.network.sdk.loader.common.KwaiAdRequest

/** Loads one ad for requests of type T. */
interface IKwaiAdLoader<T : KwaiAdRequest> {
    fun loadAd(kwaiAdRequest: KwaiAdRequest?)
    fun release()
}
