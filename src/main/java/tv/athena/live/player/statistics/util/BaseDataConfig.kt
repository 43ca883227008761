package tv.athena.live.player.statistics.util

/**
 * The address the statistics reports are addressed to.
 */
object BaseDataConfig {
    var reportUrl = ""
        private set

    fun setReportUrl(url: String) {
        reportUrl = url
    }
}
