package com.yy.common.util.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs tasks one after another on one background thread, each after its delay. A task that is
 * removed before it ran doesn't run.
 */
public final class TaskRunner {
    private static volatile TaskRunner instance;

    private final Handler handler;

    private TaskRunner() {
        HandlerThread thread = new HandlerThread("TaskRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskRunner getInstance() {
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        execute(task, 0L);
    }

    public void execute(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    public void runDelayed(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void removeTask(Runnable task) {
        remove(task);
    }

    public void removeCallbacks(Runnable task) {
        remove(task);
    }

    public void cancel(Runnable task) {
        remove(task);
    }

    /** Nothing pauses this runner. */
    public boolean isPaused() {
        return false;
    }
}
