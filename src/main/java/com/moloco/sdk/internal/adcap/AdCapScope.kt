/*
 * Gives all ad-cap database work one shared scope on the IO dispatcher; its SupervisorJob keeps
 * one failing job from cancelling the rest.
 */
package com.moloco.sdk.internal.adcap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val adCapScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** The coroutine scope that ad-cap database work runs on. */
internal fun scope(): CoroutineScope = adCapScope
