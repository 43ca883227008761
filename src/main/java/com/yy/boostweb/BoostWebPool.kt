/*
 * Keeps up to eight BoostWebView instances ready for reuse, each wrapped in a
 * MutableContextWrapper so that its base context can be swapped between a caller's context and the
 * application context. obtainWebView takes a view from the queue or builds a new one, and
 * recycleWebView puts a view back or destroys it when the queue is full. Both of them schedule a
 * main-thread balancing task that adds a view when fewer than two are queued or removes one when
 * more than five are, rescheduling itself until the size lands between two and five. Every change
 * to the queue happens inside synchronized(webViewPool).
 */
package com.yy.boostweb

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue

class BoostWebPool(
    private val context: Context,
    private val enablePrefetch: Boolean,
    private val prefetchUrl: String?
) {
    /**
     * The capacity of 8 makes offer return false when the queue is full, which recycleWebView
     * relies on to choose destruction.
     */
    private val webViewPool: Queue<BoostWebView> = ArrayBlockingQueue(8)

    /**
     * The main looper makes the balancing task, and the WebViews it creates, run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val autoBalanceTask = object : Runnable {
        override fun run() {
            // For example, with 0 queued one view is added per run, one second apart, until 2 are
            // queued; after that, sizes from 2 to 5 trigger no work and no reschedule.
            if (webViewPool.size < 2) {
                BoostWebLog.debug("BoostWebPool", "autoBalance deque, pool size:${webViewPool.size}")
                try {
                    addNewReusableWebView()
                    // The task reschedules only after a successful add; if creation throws,
                    // balancing stops until the next obtain or recycle.
                    scheduleAutoBalance()
                } catch (e: Throwable) {
                    BoostWebLog.error("BoostWebPool", "autoBalanceTask error! $e")
                }
            } else if (webViewPool.size > 5) {
                BoostWebLog.debug("BoostWebPool", "autoBalance recycle, pool size:${webViewPool.size}")
                // One view is removed per run, so 8 queued drop to 5 over three runs.
                removeReusableWebView()
                scheduleAutoBalance()
            }
        }
    }

    internal fun init() {
        BoostWebLog.info("BoostWebPool", "init")
        // Scheduling only; the queue stays empty until the first run a second later, so an obtain
        // before then builds a fresh view.
        scheduleAutoBalance()
    }

    internal fun obtainWebView(context: Context): BoostWebView {
        BoostWebLog.debug("BoostWebPool", "dequeReusableWebView start, pool size:${webViewPool.size}")
        synchronized(webViewPool) {
            // A pooled view's wrapper is pointed at the caller's context, while a new view is
            // wrapped around that context directly and starts preloading if configured.
            var webView = webViewPool.poll()
            if (webView == null) {
                webView = BoostWebView(MutableContextWrapper(context))
                prefetchIfNeeded(webView)
            } else if (webView.context is MutableContextWrapper) {
                (webView.context as MutableContextWrapper).setBaseContext(context)
            }

            BoostWebLog.debug("BoostWebPool", "dequeReusableWebView end, deque @${webView.hashCode()}, pool size:${webViewPool.size}")
            // Rescheduling after each obtain lets the balancing task refill the queue.
            scheduleAutoBalance()
            return webView
        }
    }

    internal fun recycleWebView(webView: BoostWebView) {
        BoostWebLog.debug("BoostWebPool", "recycleReusableWebView start, pool size:${webViewPool.size}")
        synchronized(webViewPool) {
            // Views without a MutableContextWrapper are neither queued nor destroyed here, and no
            // balancing is scheduled for them.
            if (webView.context is MutableContextWrapper) {
                // On success the base context is reset to the application context and the prefetch
                // URL is loaded again. On failure, because 8 views are already queued, the view is
                // destroyed and its wrapper cleared.
                if (webViewPool.offer(webView)) {
                    (webView.context as MutableContextWrapper).setBaseContext(webView.context.applicationContext)
                    prefetchIfNeeded(webView)
                } else {
                    webView.destroyWebView()
                    (webView.context as MutableContextWrapper).setBaseContext(null)
                }

                scheduleAutoBalance()
            }
        }

        BoostWebLog.debug("BoostWebPool", "recycleReusableWebView end, recycle @${webView.hashCode()}, pool size:${webViewPool.size}")
    }

    /**
     * Schedule auto balance task
     */
    private fun scheduleAutoBalance() {
        // Removing the pending run first collapses repeated calls into a single run one second
        // after the last call.
        handler.removeCallbacks(autoBalanceTask)
        handler.postDelayed(autoBalanceTask, 1000L)
    }

    private fun addNewReusableWebView() {
        BoostWebLog.debug("BoostWebPool", "addNewReusableWebView")
        val wrapper = MutableContextWrapper(context)
        synchronized(webViewPool) {
            val webView = BoostWebView(wrapper)
            prefetchIfNeeded(webView)
            webViewPool.offer(webView)

            BoostWebLog.debug("BoostWebPool", "addNewReusableWebView end, add @${webView.hashCode()}, pool size: ${webViewPool.size}")
        }
    }

    private fun removeReusableWebView() {
        BoostWebLog.debug("BoostWebPool", "removeReusableWebView")
        synchronized(webViewPool) {
            // poll takes the head of the queue, the view that has waited longest.
            webViewPool.poll()?.let {
                it.destroyWebView()
                BoostWebLog.debug("BoostWebPool", "removeReusableWebView end, remove @${it.hashCode()} pool size: ${webViewPool.size}")
            }
        }
    }

    /**
     * If prefetch is enabled, preload the prefetch url in the webView.
     */
    private fun prefetchIfNeeded(webView: BoostWebView) {
        val url = prefetchUrl
        // Preloading needs both the flag and a non-empty URL; a null or empty prefetchUrl disables
        // it even when enablePrefetch is true.
        if (enablePrefetch && !url.isNullOrEmpty()) {
            BoostWebLog.debug("BoostWebPool", "doWebPrefetch @${webView.hashCode()} url:$prefetchUrl")
            webView.preloadUrl(url)
        }
    }
}
