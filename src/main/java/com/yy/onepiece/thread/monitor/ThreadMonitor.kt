/*
 * Forwards each thread to ThreadWatcher only while the private enabled flag is true; otherwise
 * trackThread does nothing.
 */
package com.yy.onepiece.thread.monitor

object ThreadMonitor {

    private var enabled = false

    fun trackThread(thread: Thread) {
        if (enabled) {
            ThreadWatcher.trackThread(thread)
        }
    }

    fun reportException(thread: Thread, t: Throwable) {
    }
}
