package com.syroren.im._internals.utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * A queue of tasks on one thread: the main thread, or the SDK's work thread.
 */
public final class DispatchQueue {
    public static final DispatchQueue main = new DispatchQueue(Looper.getMainLooper());
    public static final DispatchQueue work = new DispatchQueue(startThread("hmr-work"));

    private final Handler handler;

    private DispatchQueue(Looper looper) {
        handler = new Handler(looper);
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    public void async(Runnable task) {
        handler.post(task);
    }

    /**
     * Runs the task on this queue and waits for it; on the queue's own thread it runs at once.
     */
    public void sync(final Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
