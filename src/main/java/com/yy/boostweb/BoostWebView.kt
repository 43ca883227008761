package com.yy.boostweb

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebView that the engine pools: it keeps the JavaScript interfaces added to it and answers
 * requests from the engine's offline package and cache before the network.
 */
@SuppressLint("ViewConstructor")
open class BoostWebView(context: Context) : WebView(context) {
    private val javascriptInterfaces = HashMap<String, Any>()
    private var preloadingUrl: String? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                return BoostWebEngine.getInstance().createUrlSession(request.url.toString()).shouldInterceptRequest(request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (url == preloadingUrl) {
                    preloadingUrl = null
                    runtime()?.onWebViewPreloaded(this@BoostWebView, url)
                }
            }
        }
        runtime()?.onWebViewCreated(this)
    }

    private fun runtime(): BoostWebRuntime? = BoostWebEngine.getInstance().config.boostWebRuntime

    /**
     * Prepares the WebView for the url (the runtime sets it up) and loads it ahead of use.
     */
    fun preloadUrl(url: String) {
        runtime()?.onWebViewPrepared(this, url)
        preloadingUrl = url
        loadUrl(url)
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, name: String) {
        super.addJavascriptInterface(obj, name)
        javascriptInterfaces[name] = obj
    }

    override fun removeJavascriptInterface(name: String) {
        super.removeJavascriptInterface(name)
        javascriptInterfaces.remove(name)
    }

    fun getJavascriptInterface(name: String): Any? = javascriptInterfaces[name]

    fun destroyWebView() {
        (parent as? ViewGroup)?.removeView(this)
        javascriptInterfaces.clear()
        destroy()
    }
}
