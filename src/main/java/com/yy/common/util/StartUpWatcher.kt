/*
 * Measures named laps and a running total on the elapsed-realtime clock and logs them verbosely.
 * restart() resets both start points; until it is called, lapStart is 0, so the first logLap
 * reports time since boot.
 */
package com.yy.common.util

import android.os.SystemClock
import com.yy.common.mLog.LogHelper

class StartUpWatcher(name: String) {
    private val watcherName = name
    private var startTime: Long = elapsedNow()
    private var lapStart: Long = 0

    private fun elapsedNow(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun restart() {
        LogHelper.logVerbose("StartUpWatcher@$watcherName", "start")
        startTime = elapsedNow()
        lapStart = startTime
    }

    fun logTotal() {
        val now = elapsedNow()
        val total = now - startTime

        LogHelper.logVerbose("StartUpWatcher@$watcherName", "[\t${total}ms\t| @Total]")
    }

    fun logLap(tag: String) {
        val now = elapsedNow()
        val lap = now - lapStart

        LogHelper.logVerbose("StartUpWatcher@$watcherName", "[\t${lap}ms\t| @$tag]")
        // The clock is read again after logging, so time spent logging is left out of the next
        // lap.
        lapStart = elapsedNow()
    }
}
