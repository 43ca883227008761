/*
 * Base class with three open lifecycle hooks for a BoostWebView. Each default body only writes a
 * debug log with the view's hash code and, where given, the URL, so subclasses override the hooks
 * they need.
 */
package com.yy.boostweb

abstract class BoostWebRuntime {
    private val tag = "BoostWebRuntime"

    open fun onWebViewCreated(webView: BoostWebView) {
        BoostWebLog.debug(tag, "onWebViewCreated @${webView.hashCode()}")
    }

    open fun onWebViewPrepared(webView: BoostWebView, url: String) {
        BoostWebLog.debug(tag, "onWebViewPrepared @${webView.hashCode()} url:$url")
    }

    open fun onWebViewPreloaded(webView: BoostWebView, url: String) {
        BoostWebLog.debug(tag, "onWebViewPreloaded @${webView.hashCode()} url:$url")
    }
}
