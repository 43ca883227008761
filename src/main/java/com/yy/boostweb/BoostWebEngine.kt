/*
 * Process-wide holder that owns the WebView pool, the offline package manager and the two
 * connections that sessions read. Each createInstance call builds a new engine with its own pool
 * and connections and replaces the stored singleton. initialize must be called to start the pool's
 * balancing, and obtainWebView and recycleWebView simply delegate to that pool.
 */
package com.yy.boostweb

import android.annotation.SuppressLint
import android.content.Context
import kotlin.jvm.JvmStatic

class BoostWebEngine private constructor(val context: Context, val config: BoostWebEngineConfiguration) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var INSTANCE: BoostWebEngine

        @JvmStatic
        fun getInstance(): BoostWebEngine {
            return INSTANCE
        }

        @JvmStatic
        fun createInstance(context: Context, config: BoostWebEngineConfiguration): BoostWebEngine {
            BoostWebLog.info("BoostWebEngine", "createInstance $config")
            INSTANCE = BoostWebEngine(context, config)
            return INSTANCE
        }
    }

    /**
     * The pool receives the application context, which is what its own preloaded WebViews are
     * wrapped around.
     */
    private val pool = BoostWebPool(
        context.applicationContext,
        config.enablePrefetch,
        config.prefetchUrl
    )

    private val cache = OfflinePackageManager()

    /**
     * Chosen once at construction; every session reads whichever connection ends up stored here.
     */
    internal val cacheConnection: BoostConnection = if (config.enableLocalCache) {
        OkHttpBoostConnection(config.resolveCacheDir(context), config.localCacheMaxSize, config.localCacheExpirationTime)
    } else {
        EmptyBoostConnection()
    }

    internal val offlineConnection: BoostConnection = if (config.enableOfflinePackage) {
        OfflinePackageBoostConnection(cache)
    } else {
        EmptyBoostConnection()
    }

    internal fun recycleWebView(webView: BoostWebView) {
        pool.recycleWebView(webView)
    }

    fun obtainWebView(context: Context): BoostWebView {
        return pool.obtainWebView(context)
    }

    fun initialize() {
        pool.init()
    }

    fun prefetch(url: String) {
        // This only fetches the offline package manifest and is separate from WebView prefetching;
        // with offline packages disabled the call does nothing.
        if (config.enableOfflinePackage) {
            cache.fetchManifest(url)
        }
    }

    fun createUrlSession(
        url: String,
        config: BoostUrlSessionConfiguration = BoostUrlSessionConfiguration()
    ): BoostUrlSession {
        // The default session configuration turns both lookups on, but the engine's own switches
        // still decide which connections sessions get.
        return BoostUrlSession(url, config)
    }
}
