/*
 * Holds runnables until drainPostJobs runs on the main thread and marks the process ready. After
 * that, runOrQueue runs each job at once on whichever thread calls it. The ready flag is only ever
 * set, never cleared.
 */
package com.yy.common.util

import android.os.Looper
import com.yy.common.mLog.LogHelper
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object StartUpJobs {
    private var mainReady = AtomicBoolean(false)
    private val postJobs = ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun runOrQueue(runnable: Runnable) {
        if (mainReady.get()) {
            runnable.run()
        } else {
            // Re-checking after offer covers a drain that set the flag between the first check and
            // the offer; this thread then empties the queue itself.
            postJobs.offer(runnable)
            if (mainReady.get()) {
                while (!postJobs.isEmpty()) {
                    postJobs.poll()?.run()
                }
            }
        }
    }

    @JvmStatic
    fun drainPostJobs() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            while (!postJobs.isEmpty()) {
                postJobs.poll()?.run()
            }
            // Draining both before and after the flag is set picks up jobs offered while the first
            // loop ran.
            mainReady.set(true)
            while (!postJobs.isEmpty()) {
                postJobs.poll()?.run()
            }
        } else if (postJobs.isEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                drainPostJobs()
            }
        } else {
            drainPostJobsDelayed(0)
        }
    }

    @JvmStatic
    fun drainPostJobsDelayed(delayMillis: Long) {
        // With an empty queue nothing is scheduled and the flag stays unset.
        if (postJobs.size > 0) {
            LogHelper.logVerbose("StartUp", "runPostJobs size:" + postJobs.size)

            GlobalScope.launch(Dispatchers.Main) {
                kotlinx.coroutines.delay(delayMillis)
                drainPostJobs()
            }

        }
    }
}
