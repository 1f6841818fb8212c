/*
 * The ad screen as the SDK sees it: something that can be finished.
 */
package com.kwai.network.ads

/** The ad screen. */
interface AdView {
    fun finish()
}
