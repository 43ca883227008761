/*
 * Decides, for each WebView resource request, whether to answer it from the offline package
 * connection, then from the cache connection, or to return null so the WebView loads it itself.
 * Both shouldInterceptRequest overloads funnel into interceptRequest, and each lookup is gated by
 * this session's configuration and by the URL. The two connections are read from the
 * BoostWebEngine singleton when the session is built, so BoostWebEngine.createInstance must
 * already have run.
 */
package com.yy.boostweb

import android.os.Build
import android.os.SystemClock
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi

class BoostUrlSession internal constructor(url: String, private val config: BoostUrlSessionConfiguration) {
    companion object {
        /**
         * Lookup is an exact, case-sensitive match on whatever WebUtils.getFileExtension
         * returns.
         */
        private val cacheableExtensions = hashSetOf("html", "htm", "css", "js", "ico", "jpg", "jpeg", "png", "webp")
    }

    /**
     * getInstance reads a lateinit field, so building a session before createInstance throws;
     * which connection implementation is stored here is fixed by the engine configuration.
     */
    private val cacheConnection = BoostWebEngine.getInstance().cacheConnection
    private val offlineConnection = BoostWebEngine.getInstance().offlineConnection

    fun shouldInterceptRequest(url: String): WebResourceResponse? {
        // The URL-only overload has no request headers to forward, so the lookups receive an empty
        // map.
        return interceptRequest(url, hashMapOf())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        return interceptRequest(url, request.requestHeaders)
    }

    private fun interceptRequest(url: String, headers: Map<String, String>): WebResourceResponse? {
        // On a cache hit the logged cost includes any offline package lookup that missed first.
        val startTime = SystemClock.uptimeMillis()
        var result: WebResourceResponse? = null

        // Strategy 1: Offline Package
        if (shouldUseOfflinePackage(url)) {
            result = offlineConnection.getWebResourceResponse(url, headers)

            if (result != null) {
                BoostWebLog.info("BoostUrlSession", "getWebResourceResponse hit from offline package cost ${SystemClock.uptimeMillis() - startTime}ms, url:$url")
            }
        }

        // Strategy 2: Cache
        if (result == null && shouldUseCache(url)) {
            // The cache is reached only when the offline package was skipped or returned nothing,
            // so the offline package wins whenever both could answer.
            result = cacheConnection.getWebResourceResponse(url, headers)
            if (result != null) {
                BoostWebLog.info("BoostUrlSession", "getWebResourceResponse hit from cache cost ${SystemClock.uptimeMillis() - startTime}ms, url:$url")
            }
        }

        // Strategy 3: Fallback to os webview
        return result
    }

    private fun shouldUseOfflinePackage(url: String): Boolean {
        if (!config.shouldUseOfflinePackage) {
            BoostWebLog.debug("BoostUrlSession", "shouldOfflinePackageInterceptRequest ignore for shouldUseOfflinePackage=${config.shouldUseOfflinePackage}")
            return false
        }
        // URLs that WebUtils.isHttpUrl rejects are never looked up in the offline package.
        if (!WebUtils.isHttpUrl(url)) return false
        return true
    }

    private fun shouldUseCache(url: String): Boolean {
        if (!config.shouldUseCache) {
            BoostWebLog.debug("BoostUrlSession", "shouldCacheInterceptRequest ignore for shouldUseCache=${config.shouldUseCache}")
            return false
        }
        if (!WebUtils.isHttpUrl(url)) return false

        // Filter by extension
        val ext = WebUtils.getFileExtension(url)
        // For example, an extension of "json" fails this check, so the cache is skipped and the
        // request falls through to the WebView unless the offline package already answered.
        if (!isCacheableExtension(ext)) {
            return false
        }
        return true
    }

    /**
     * Check if the given extension is cacheable.
     */
    private fun isCacheableExtension(ext: String): Boolean {
        return cacheableExtensions.contains(ext)
    }
}
