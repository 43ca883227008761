/*
 * Collects items and hands them to a RefreshCallback in batches, about once per interval, 1000 ms
 * by default. add flushes at once when the last flush is at least an interval old. Otherwise it
 * schedules flushTask on the Handler for the moment the interval ends. flush passes the pending
 * list to the callback and then empties it.
 */
package com.yy.common.util.controller;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量刷新
 */
public class BatchRefresher<T> {

    private long lastFlushTime;
    private List<T> pending;
    private Handler handler;
    private RefreshCallback callback;
    private long intervalMillis;
    private boolean paused;

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    public BatchRefresher(Handler handler) {
        this(1000, handler);
    }

    public BatchRefresher(long intervalMillis, Handler handler) {
        this.intervalMillis = intervalMillis;
        this.lastFlushTime = 0;
        this.handler = handler;
        this.pending = new ArrayList<T>();
    }

    public void flushNow() {
        handler.removeCallbacks(flushTask);
        flush();
    }

    public void clear() {
        lastFlushTime = 0;
        pending.clear();
        handler.removeCallbacks(flushTask);
    }

    public void add(T item) {
        if (item == null) {
            return;
        }

        pending.add(item);
        long now = System.currentTimeMillis();
        // With 1000 ms, a last flush at 5000 and an add at 5300 post the flush 700 ms later. While
        // paused nothing is scheduled, and items wait for flushNow or an add after the interval.
        if (now - this.lastFlushTime < this.intervalMillis) {
            if (!paused) {
                handler.removeCallbacks(flushTask);
                handler.postDelayed(flushTask, intervalMillis
                        - (now - lastFlushTime));
            }
        } else {
            handler.removeCallbacks(flushTask);
            flush();
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public void pause() {
        paused = true;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    private void flush() {
        synchronized (pending) {
            lastFlushTime = System.currentTimeMillis();
            if (callback != null) {
                // The list is cleared right after the callback returns, so the callback must copy
                // any items it keeps.
                callback.notifyRefresh(pending);
            }
            pending.clear();
        }
    }

}
