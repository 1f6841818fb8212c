package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The wall clock in milliseconds since the epoch. */
fun currentTimeMillis(): Long = System.currentTimeMillis()
