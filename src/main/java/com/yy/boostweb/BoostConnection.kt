package com.yy.boostweb

import android.webkit.WebResourceResponse

/**
 * One source of web resources; null lets the next source, or the WebView itself, load the url.
 */
interface BoostConnection {
    fun getWebResourceResponse(url: String, headers: Map<String, String>): WebResourceResponse?
}
