package com.kwai.network.library.adnet.tool

/** The request signature's input and algorithm. */
object Tool {
    @JvmStatic
    fun inputContent(body: String): String =
        throw UnsupportedOperationException("Tool.inputContent: request signing comes with the network and server issue")

    @JvmStatic
    fun algorithm(): String =
        throw UnsupportedOperationException("Tool.algorithm: request signing comes with the network and server issue")
}
