/*
 * Hears a load's start, its success with the ad, or its failure with a non-null KwaiError, each
 * tagged with a nullable trackId.
 */
package com.kwai.network.sdk.loader.common.interf

import com.kwai.network.sdk.constant.KwaiError

/** Hears how a load goes; the ad it gets is of type T. */
interface IKwaiAdLoadListener<T> {
    fun onAdLoadStart(trackId: String?)
    fun onAdLoadSuccess(trackId: String?, ad: T)
    fun onAdLoadFailed(trackId: String?, kwaiError: KwaiError)
}
