package tv.athena.live.player.statistics.util

import tv.athena.live.player.vodplayer.util.Logger

/**
 * The statistics' log lines, written through the player's Logger.
 */
object StatsLog {
    fun debug(tag: String, message: String) = Logger.debug(tag, message)

    fun info(tag: String, message: String) = Logger.info(tag, message)
}
