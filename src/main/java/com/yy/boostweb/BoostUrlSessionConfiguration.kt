/*
 * Per-session switches that BoostUrlSession checks before trying the offline package or the cache.
 */
package com.yy.boostweb

data class BoostUrlSessionConfiguration(
    val shouldUseCache: Boolean = true,
    val shouldUseOfflinePackage: Boolean = true,
    // Enable skeleton drawing
    val enableSkeletonDrawing: Boolean = false
)
