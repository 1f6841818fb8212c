package com.kwai.network.ads

/**
 * A fun interface, so a Kotlin lambda such as ReportRequest's can stand in for it.
 */
fun interface ResponseCallback<T> {
    fun onSuccess(data: T)
}
