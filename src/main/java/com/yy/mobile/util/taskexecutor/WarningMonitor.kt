/*
 * Routes monitoring calls to two independent ThreadWarningStrategy instances, each with its own
 * rising queue threshold. The primary handles queue, running-task and finished-task checks, while
 * the secondary handles only queue and running-task checks. Because they are kept apart, a backlog
 * reported through one path does not raise the other's threshold.
 */
package com.yy.mobile.util.taskexecutor

import java.util.concurrent.ThreadPoolExecutor

object WarningMonitor {
    private var primaryStrategy: IWarningStrategy = ThreadWarningStrategy()
    /**
     * No method here forwards a finished task to this instance, so its monitorExecutedRunnable is
     * never invoked.
     */
    private var secondaryStrategy: IWarningStrategy = ThreadWarningStrategy()

    fun monitorQueue(threadPoolExecutor: ThreadPoolExecutor, executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>) {
        primaryStrategy.monitorQueueWhenAddRunnable(threadPoolExecutor, executingRunnableCache)
    }

    fun monitorExecuted(runnable: YYTaskExecutor.PooledTask) {
        primaryStrategy.monitorExecutedRunnable(runnable)
    }

    fun poolExecutingQueue(executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>) {
        primaryStrategy.poolingExecutingQueue(executingRunnableCache)
    }

    fun monitorQueueSecondary(threadPoolExecutor: ThreadPoolExecutor, executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>) {
        secondaryStrategy.monitorQueueWhenAddRunnable(threadPoolExecutor, executingRunnableCache)
    }

    fun poolExecutingQueueSecondary(executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>) {
        secondaryStrategy.poolingExecutingQueue(executingRunnableCache)
    }

}
