/*
 * Holds a filter message, a forced-restart flag and restart tips, all optional.
 */
package com.cynelix.core.patch

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class PatchInfo(
    var filterMsg: String? = null,
    var forceRestart: Boolean = false,
    var restartTips: String? = null)
