// Stand-in for the perf library's queue executor: tasks handed to one queue run one after another.
package com.yy.mobile.perf.taskexecutor;

public interface IQueueTaskExecutor {
    void execute(Runnable task, long delayMillis);

    void execute(Runnable task, long delayMillis, int priority);

    void execute(Runnable task, Runnable callbackInMainThread, long delayMillis);

    void execute(Runnable task, Runnable callbackInMainThread, long delayMillis, int priority);

    void removeTask(Runnable task);
}
