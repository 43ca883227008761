package tv.athena.util.perf

import tv.athena.util.hiido.HiidoReporter
import java.util.concurrent.ConcurrentHashMap

/**
 * Times a piece of work from start to end under a key, and reports the time with its result
 * code as a return code of the metric name.
 */
object PerfMonitor {

    private class Timing(val name: String, val startMs: Long)

    private val timings = ConcurrentHashMap<String, Timing>()

    fun start(scode: Int, name: String, key: String) {
        timings[key] = Timing(name, System.currentTimeMillis())
    }

    /** An end without its start reports nothing. */
    fun end(scode: Int, key: String, code: String) {
        val timing = timings.remove(key) ?: return
        HiidoReporter.reportReturnCode(scode, timing.name, System.currentTimeMillis() - timing.startMs, code)
    }
}
