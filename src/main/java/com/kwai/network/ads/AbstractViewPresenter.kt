/*
 * Presenter contract for ad views: subclasses supply a page key and page loading.
 */
package com.kwai.network.ads

abstract class AbstractViewPresenter(view: AdView) : BasePresenter<AdView, AdViewState>(view) {

    abstract fun getPageKey(): String
    abstract fun loadPage(version: Int, url: String)
}
