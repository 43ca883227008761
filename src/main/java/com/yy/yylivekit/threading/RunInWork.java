/*
 * Runs tasks one at a time, in post order, on a single shared background HandlerThread. The thread
 * and its Handler are built lazily on the first dispatch through nested holder classes, whose
 * class initialization runs once.
 */
package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Worker to run the critical tasks
 *
 */
public class RunInWork {

    public static void dispatch(Runnable runnable) {
        HandlerHolder.workHandler.post(runnable);
    }

    private static class WorkHandlerThread extends HandlerThread {

        WorkHandlerThread() {
            super("ylk_work_thread");
            // The thread is started here so that getLooper() in HandlerHolder returns a ready
            // looper instead of null.
            start();
        }

        public static WorkHandlerThread instance() {
            return Holder.instance;
        }

        private static class Holder {
            private static final WorkHandlerThread instance = new WorkHandlerThread();
        }
    }

    private static class HandlerHolder {
        private static final Handler workHandler = new Handler(WorkHandlerThread.instance().getLooper());
    }

}
