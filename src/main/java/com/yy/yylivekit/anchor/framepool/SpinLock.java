/*
 * Busy-wait mutex built on an atomic flag, not reentrant. lock spins on a compare-and-set from
 * false to true and records the calling thread, and unlock clears the flag only when called from
 * that recorded thread.
 */
package com.yy.yylivekit.anchor.framepool;

import com.yy.yylivekit.log.YLKLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class SpinLock {
    private static final String TAG = "SpinLock";
    /**
     * Static, so every SpinLock instance shares one slot per thread.
     */
    private static ThreadLocal<Thread> threadLocal = new ThreadLocal<>();
    private AtomicBoolean hasLock = new AtomicBoolean(false);

    public void lock() {
        threadLocal.set(Thread.currentThread());
        while (!hasLock.compareAndSet(false, true)) {
            YLKLog.d(TAG, "lock spin");
        }
    }

    public void unlock() {
        Thread lockedThread = threadLocal.get();
        if (lockedThread == null) {
            YLKLog.e(TAG, "unlock must call lock first");
        } else if (lockedThread == Thread.currentThread()) {
            while (!hasLock.compareAndSet(true, false)) {
                YLKLog.d(TAG, "unlock spin impossible");
            }
            threadLocal.remove();
        } else {
            YLKLog.e(TAG, "unlock impossible");
        }
    }
}
