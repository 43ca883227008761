// Stand-in for the media library's frame-rate counter: counts ticks and gives the rate over each period.
package com.duowan.mobile.utils;

import android.os.SystemClock;

public class FpsCounter {
    private long periodMs;
    private long periodStart;
    private int frames;
    private int fps;

    public void start(long periodMs) {
        this.periodMs = periodMs;
        periodStart = SystemClock.elapsedRealtime();
        frames = 0;
    }

    /** Counts a frame; true when a period has ended and the rate was updated. */
    public boolean tick() {
        frames++;
        long elapsed = SystemClock.elapsedRealtime() - periodStart;
        if (periodMs <= 0 || elapsed < periodMs) {
            return false;
        }
        fps = (int) (frames * 1000L / elapsed);
        frames = 0;
        periodStart += elapsed;
        return true;
    }

    public int getFps() {
        return fps;
    }
}
