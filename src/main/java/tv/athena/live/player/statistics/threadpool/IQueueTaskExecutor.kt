package tv.athena.live.player.statistics.threadpool

/**
 * A queue the statistics code hands its tasks to, in order.
 */
interface IQueueTaskExecutor {
    fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long)

    fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long, priority: Int)

    fun execute(task: Runnable?, delayMillis: Long)

    fun execute(task: Runnable?, delayMillis: Long, priority: Int)

    fun removeTask(task: Runnable?)
}
