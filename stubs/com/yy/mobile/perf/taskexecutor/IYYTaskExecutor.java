// Stand-in for the perf library's task executor that an app installs into the SDKs that run background work.
package com.yy.mobile.perf.taskexecutor;

public interface IYYTaskExecutor {
    IQueueTaskExecutor createAQueueExcuter();

    void execute(Runnable task, long delayMillis);

    void execute(Runnable task, long delayMillis, int priority);

    void execute(Runnable task, Runnable callbackInMainThread, long delayMillis);

    void execute(Runnable task, Runnable callbackInMainThread, long delayMillis, int priority);

    void removeTask(Runnable task);

    void postToMainThread(Runnable task, long delayMillis);

    void postIdleRunnableToMainThread(Runnable task);

    void removeRunnableFromMainThread(Runnable task);

    boolean isMainThread();
}
