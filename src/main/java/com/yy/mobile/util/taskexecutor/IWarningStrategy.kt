/*
 * Declares three monitoring hooks: one over a ThreadPoolExecutor's queue, one over a map of
 * running tasks to their PooledTask records, and one over a finished PooledTask.
 */
package com.yy.mobile.util.taskexecutor

import java.util.concurrent.ThreadPoolExecutor

interface IWarningStrategy {
    fun monitorQueueWhenAddRunnable(
        threadPoolExecutor: ThreadPoolExecutor,
        executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>
    )

    fun poolingExecutingQueue(executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>)

    fun monitorExecutedRunnable(runnable: YYTaskExecutor.PooledTask)
}
