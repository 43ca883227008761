/*
 * Logs milliseconds elapsed since this object was initialised, which happens on first access, so
 * calling the empty prepare() early fixes the start point.
 */
package com.yy.common.util

import android.os.SystemClock
import com.yy.common.mLog.LogHelper

object LaunchTimeWatcher {

    private val startTime = now()

    private fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun prepare() {

    }

    fun logSince(tag: String) {
        val time = now() - startTime

        LogHelper.logVerbose("LaunchTimeWatcher", "[\t${time}ms\t| $tag]")
    }
}
