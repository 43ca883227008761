/*
 * Detects a stalled web page by polling, on a single scheduled thread, how old the last heartbeat
 * is. The page side refreshes the heartbeat through setLastHeartbeatTime, start begins polling at
 * the given interval, and after three consecutive stale polls the monitor shuts its scheduler down
 * and calls the crash listener. Because the periodic task is cancelled on shutdown, the listener
 * fires at most once per start.
 */
package com.platform.riskcontrol.sdk.core.ui;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CrashMonitor {
    /**
     * Consecutive polls that found the heartbeat older than 3000 ms; any poll that sees a fresh
     * heartbeat resets it to 0.
     */
    private int crashCount;
    /**
     * Wall-clock milliseconds of the last heartbeat; 0 means none yet, and polls count nothing
     * while it is 0.
     */
    private long lastHeartbeatTime;
    private OnCrashedListener crashListener;
    private ScheduledExecutorService scheduler;

    public void setOnCrashedListener(OnCrashedListener crashListener) {
        this.crashListener = crashListener;
    }

    /**
     * True once start has run; scheduler is never set back to null, so this stays true after
     * shutdown and H5Activity never calls start a second time.
     */
    public boolean isRunning() {
        return scheduler != null;
    }

    public void setLastHeartbeatTime(long lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }

    /**
     * interval is in milliseconds and the first poll runs immediately; for example, with interval
     * 1000 and the last heartbeat at t=0, polls at roughly t=4000, 5000 and 6000 are stale, and
     * the third one reports the crash.
     */
    public void start(int interval) {
        scheduler = ShadowExecutors.newScheduledThreadPool(1, "\u200bcom.platform.riskcontrol.sdk.core.ui.CrashMonitor");
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // a heartbeat older than 3s counts as a miss; three misses are treated as a crash
                if (lastHeartbeatTime > 0) {
                    if (new Date().getTime() - lastHeartbeatTime > 3000) {
                        crashCount++;
                    } else {
                        crashCount = 0;
                    }
                }
                if (crashCount >= 3) {
                    // Clearing the heartbeat stops further counting, and shutdown cancels the
                    // periodic task before the listener runs.
                    lastHeartbeatTime = 0;
                    scheduler.shutdown();
                    if (crashListener != null) {
                        crashListener.onCrashed();
                    }
                }
            }
        }, 0, interval, TimeUnit.MILLISECONDS);
    }

    public interface OnCrashedListener {
        void onCrashed();
    }
}
