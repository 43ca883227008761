/*
 * Records when each tracked thread was first seen and, every five seconds on a dedicated
 * HandlerThread, logs and drops threads that are no longer alive. Every access to the plain
 * HashMap runs on that handler thread, because trackThread posts its insert there and the check
 * reposts itself there. The object initializer starts the looper and schedules the first check
 * before any trackThread call can post.
 */
package com.yy.onepiece.thread.monitor

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

object ThreadWatcher {

    private val currentThreadInfos by lazy {
        HashMap<Thread, Long>()
    }

    private val watcherThread by lazy {
        HandlerThread("onepiece_thread_watcher")
    }

    private lateinit var threadHandler: Handler

    // 每5秒检查一次，记录并移除已结束的线程
    private val checkThreadState by lazy {
        object : Runnable {
            override fun run() {
                val needRemove = arrayListOf<Thread>()
                val now = System.currentTimeMillis()
                val itr = currentThreadInfos.keys.iterator()
                while (itr.hasNext()) {
                    val thread = itr.next()
                    if (!thread.isAlive) {
                        // Logs the time since the thread was first tracked, e.g. 7500 ms gives
                        // 7.5s.
                        Log.i("DebugThreadWatcher","${thread.getThreadDescribeName()} dead alive about ${(now - (currentThreadInfos[thread] ?: 0)) / 1000f}s")
                        needRemove.add(thread)
                    }
                }
                // Removal happens after the key iteration so the map is not changed while it is
                // being iterated.
                needRemove.forEach {
                    currentThreadInfos.remove(it)
                }
                // Reposting this same runnable keeps the check running every five seconds for the
                // life of the looper.
                threadHandler.postDelayed(this, 5 * 1000)
            }
        }
    }

    init {
        watcherThread.start()
        threadHandler = Handler(watcherThread.getLooper())
        threadHandler.postDelayed(checkThreadState, 5 * 1000)
    }

    fun trackThread(thread: Thread) {
        threadHandler.post {
            // A thread that is tracked again keeps its first timestamp.
            if (!currentThreadInfos.containsKey(thread)) {
                currentThreadInfos[thread] = System.currentTimeMillis()
            }
        }
    }
}
