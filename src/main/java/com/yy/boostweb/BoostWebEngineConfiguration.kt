package com.yy.boostweb

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Read when the engine is built; the pool copies enablePrefetch and prefetchUrl then, so changing
 * these vars later does not reach an existing pool.
 */
data class BoostWebEngineConfiguration(
    // Enable local cache
    val enableLocalCache: Boolean = true,
    // Local cache Expiration time (ms), default 7 days
    val localCacheExpirationTime: Long = TimeUnit.DAYS.toMillis(7),
    // Local Cache size (bytes), default 50mb
    val localCacheMaxSize: Long = 50L * 1024 * 1024,
    // Local cache directory, "boostWebCache" under Context.getExternalFilesDir(null) by default
    val localCacheDir: String? = null,
    // Enable offline package
    val enableOfflinePackage: Boolean = true,
    // Enable BoostWeb prefetch
    var enablePrefetch: Boolean = true,
    // If you enable prefetch webview, this is the url you suggest prefetching
    var prefetchUrl: String? = null,
    // Enable inter web communication
    val enableInterWebCommunication: Boolean = false,
    // Enable skeleton drawing
    val enableSkeletonDrawing: Boolean = false,
    var boostWebRuntime: BoostWebRuntime? = null
) {
    /**
     * An empty localCacheDir counts as unset. getExternalFilesDir can return null, and File then
     * treats "boostWebCache" as a relative path.
     */
    internal fun resolveCacheDir(context: Context): File {
        return if (!localCacheDir.isNullOrEmpty()) {
            File(localCacheDir)
        } else {
            File(context.getExternalFilesDir(null), "boostWebCache")
        }
    }
}
