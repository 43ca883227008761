// Analytics stand-in: runs the report tasks on one thread and keeps the report urls it is handed; sends nothing.
package tv.athena.live.player.statistics.manager

import java.util.concurrent.Executors

class StatisticsManager private constructor() {
    private val executor = Executors.newSingleThreadExecutor()
    val reports: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun execute(task: Runnable) = executor.execute(task)

    fun report(url: String) {
        reports.add(url)
    }

    companion object {
        private val instance = StatisticsManager()

        fun get() = instance
    }
}
