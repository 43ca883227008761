/*
 * Watchdog for the main thread. A check task on TaskRunner fires every timeoutMs (6000 by
 * default), and each time it posts a tick task to the main looper that advances a counter. If the
 * counter has not moved when the next check runs, the main thread did not handle that post within
 * the interval, and the listener gets an ANRError. start and stop reset the counters and toggle
 * the stopped flag that both tasks share.
 */
package com.cynelix.core.crash;

import android.os.Handler;
import android.os.Looper;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.task.TaskRunner;

public class NewANRDetector {

    public interface ANRListener {
        /**
         * Called when an ANR is detected.
         *
         * @param error The detected ANR error
         */
        void onAppNotResponding(ANRError error);
    }

    public interface InterruptionListener {
        /**
         * Called when the monitoring is interrupted.
         *
         * @param e The interruption exception
         */
        void onInterrupted(InterruptedException e);
    }

    private static volatile NewANRDetector instance;

    private ANRListener anrListener = new ANRListener() {
        @Override
        public void onAppNotResponding(ANRError error) {
            LogHelper.logError("NewANRDetector", error);
        }
    };
    private InterruptionListener interruptionListener = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException e) {
            LogHelper.logVerbose("NewANRDetector", "Interrupted: " + e.getMessage());
        }
    };
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private int timeoutMs = 6000;
    private String processName = "";
    private boolean dumpAllThreads = false;
    /**
     * Written on the main thread and read on the TaskRunner thread, hence volatile; it cycles 0 to
     * 9, and lastTick starts at -1 so the first check never matches.
     */
    private volatile int tick = 0;
    private int lastTick = -1;
    private volatile boolean stopped = true;

    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // A paused TaskRunner or a stop ends the loop here without rescheduling.
            if (TaskRunner.getInstance().isPaused() || stopped) {
                return;
            }
            // Example: lastTick was set to 3 and the tick post is still queued, so tick is still 3
            // and an ANR is reported; after that nothing is rescheduled and stopped stays false,
            // so start does nothing until stop is called.
            if (tick == lastTick) {
                final ANRError error = processName != null
                        ? ANRError.createNew(processName, dumpAllThreads)
                        : ANRError.newMainOnly();
                anrListener.onAppNotResponding(error);
                return;
            }
            if (!stopped) {
                lastTick = tick;
                handler.post(tickTask);
                TaskRunner.getInstance().postDelayed(checkTask, timeoutMs);
            } else {
                stop();
            }
        }
    };
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Advance the tick so the check task can see the main thread is alive.
            tick = (tick + 1) % 10;
        }
    };

    private NewANRDetector() {
    }

    public static NewANRDetector getInstance() {
        if (instance == null) {
            synchronized (NewANRDetector.class) {
                if (instance == null) {
                    instance = new NewANRDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Start monitoring the UI thread to check if it is blocked.
     */
    public void start() {
        if (stopped) {
            LogHelper.logVerbose("NewANRDetector", "start");
            lastTick = -1;
            tick = 0;
            stopped = false;
            TaskRunner.getInstance().postDelayed(checkTask, timeoutMs);
        }
    }

    /**
     * Stop monitoring the UI thread.
     */
    public void stop() {
        LogHelper.logVerbose("NewANRDetector", "stop");
        TaskRunner.getInstance().cancel(checkTask);
        handler.removeCallbacks(tickTask);
        lastTick = -1;
        tick = 0;
        stopped = true;
    }
}
