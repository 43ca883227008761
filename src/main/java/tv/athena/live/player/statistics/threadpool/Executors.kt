package tv.athena.live.player.statistics.threadpool

/**
 * Holds the task executor installed for the player statistics.
 */
object Executors {
    @Volatile
    var executor: IYYTaskExecutor? = null
        private set

    fun init(executor: IYYTaskExecutor) {
        this.executor = executor
    }
}
