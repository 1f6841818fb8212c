package com.kwai.network.sdk.constant

/** An error the SDK reports: a code and a message. */
class KwaiError(val code: Int, val msg: String) {
    override fun toString() = "KwaiError(code=$code, msg=$msg)"

    companion object {
        /** Init was given no app id. */
        @JvmField
        val INIT_PARAM_ERROR = KwaiError(40001, "appId is empty")

        /** A loader was asked to load a second time. */
        @JvmField
        val REQUEST_TIMES_ERROR = KwaiError(40002, "a loader loads only once")
    }
}
