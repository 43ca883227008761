/*
 * Logs warnings, each followed by a formatted stack trace, when a pool's queue outgrows a
 * threshold or a task runs past a time limit. The constructor sets the queue threshold, which
 * defaults to twice CpuUtil.cpuCount(), and two millisecond limits that default to 1000. The queue
 * threshold is mutable and rises after each queue warning. If one instance is shared across pools,
 * one pool's backlog raises the bar for the others.
 */
package com.yy.mobile.util.taskexecutor

import com.yy.mobile.util.utils.StackTraceUtil
import java.util.concurrent.ThreadPoolExecutor

open class ThreadWarningStrategy(
    private var warningQueueSize: Int = CpuUtil.cpuCount() * 2,
    private var warningExecutingRuntime: Int = 1 * 1000,
    private var warningExecutedRunTime: Int = 1 * 1000
) : IWarningStrategy {

    companion object {
        private const val TAG_MONITOR = "ThreadMonitor"
    }

    override fun monitorQueueWhenAddRunnable(
        threadPoolExecutor: ThreadPoolExecutor,
        executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>
    ) {
        val size = threadPoolExecutor.queue.size
        // With 8 CPUs the threshold starts at 16. A queue of 17 warns and lifts it to 21 (17 ×
        // 1.25 = 21.25, truncated), so the next warning needs more than 21 queued tasks.
        if (size > warningQueueSize) {
            TaskLogger.logWarn(TAG_MONITOR, "monitorQueueWhenAddRunnableForNormal threadPoolExecutor queue.size = $size")
            for ((_, value) in executingRunnableCache) {
                val l = System.currentTimeMillis() - value.startTime
                TaskLogger.logWarn(TAG_MONITOR, "executing runnable = $value, runtime = $l")
                TaskLogger.logWarn(TAG_MONITOR, "trace : ${StackTraceUtil.format(value.stackTrace)}")
            }
            // 提高阈值，避免同一积压重复告警
            warningQueueSize = (size * 1.25).toInt()
        }
    }

    override fun poolingExecutingQueue(executingRunnableCache: Map<Runnable, YYTaskExecutor.PooledTask>) {
        for ((_, value) in executingRunnableCache) {
            val l = System.currentTimeMillis() - value.startTime
            // The comparison is strict, so a task running exactly at the limit is not reported.
            if (l > warningExecutingRuntime) {
                TaskLogger.logWarn(TAG_MONITOR, "executing runnable = $value, runtime = $l")
                TaskLogger.logWarn(TAG_MONITOR, "trace : ${StackTraceUtil.format(value.stackTrace)}")
            }
        }
    }

    override fun monitorExecutedRunnable(runnable: YYTaskExecutor.PooledTask) {
        // A zero start or end time is treated as unset and the task is skipped, so no duration is
        // computed from it.
        if (runnable.startTime != 0L && runnable.endTime != 0L) {
            val l = runnable.endTime - runnable.startTime
            if (l > warningExecutedRunTime) {
                TaskLogger.logWarn(TAG_MONITOR, "executed runnable = $runnable, runtime = $l")
                TaskLogger.logWarn(TAG_MONITOR, "trace : ${StackTraceUtil.format(runnable.stackTrace)}")
            }
        }
    }

}
