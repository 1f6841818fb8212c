package com.kwai.network.ads

/** A presenter of a view. */
open class BasePresenter<V, S>(view: V)
