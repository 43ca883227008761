/*
 * Runnable that, while a running flag is set, adds step to count, reports the new count to a
 * callback and reposts itself on a Handler every intervalMillis.
 */
package com.duowan.mobile.utils;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public class Counter implements Runnable {
    public interface Callback {
        public void onCount(int count);
    }

    private static final Callback NO_OP_CALLBACK = new Callback() {
        @Override
        public void onCount(int count) {

        }
    };

    private long intervalMillis;
    private int count;
    private AtomicBoolean running;
    private Callback callback;
    private Handler handler;
    private int step;

    @Override
    public void run() {
        synchronized (this) {
            // Clearing running stops the chain, because no further repost is made.
            if (running.get()) {
                this.count += step;
                callback.onCount(count);
                handler.postDelayed(this, intervalMillis);
            }
        }
    }
}
