package tv.athena.live.player.statistics.threadpool

/**
 * The task executor the app installs for the player statistics through [Executors.init].
 */
interface IYYTaskExecutor {
    fun createAQueueExcuter(): IQueueTaskExecutor?

    fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long)

    fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long, priority: Int)

    fun execute(task: Runnable?, delayMillis: Long)

    fun execute(task: Runnable?, delayMillis: Long, priority: Int)

    fun isMainThread(): Boolean

    fun postIdleRunnableToMainThread(task: Runnable?)

    fun postToMainThread(task: Runnable?, delayMillis: Long)

    fun removeRunnableFromMainThread(task: Runnable?)

    fun removeTask(task: Runnable?)
}
