package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Run-main-thread task
 *
 */
public final class RunInMain {

    /***
     * Execute on main thread ,and run the runnable instantly if the current thread is main, otherwise enqueue this runnable.
     *
     * @param runnable
     */
    public static void dispatch(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before dispatch returns; on any
        // other thread it is posted and runs later.
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isMainThread) {
            runnable.run();
        } else {
            HandlerHolder.mainHandler.post(runnable);
        }
    }

    /**
     * Goes ahead of messages already queued, but still runs at once when called on the main
     * thread.
     */
    public static void dispatchAtFrontOfQueue(Runnable runnable){
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isMainThread) {
            runnable.run();
        } else {
            HandlerHolder.mainHandler.postAtFrontOfQueue(runnable);
        }
    }
    /***
     * Remove runnable from the queue.
     *
     * @param runnable
     */
    public static void removeCallbacks(Runnable runnable) {

        // A null runnable is ignored.
        if (runnable == null) {
            return;
        }

        HandlerHolder.mainHandler.removeCallbacks(runnable);
    }

    /**
     * The handler is created on first use, and class initialization makes that setup thread-safe.
     */
    private static class HandlerHolder {
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    }
}
