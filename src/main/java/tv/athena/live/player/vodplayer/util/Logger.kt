package tv.athena.live.player.vodplayer.util

import tv.athena.live.base.log.IAthLog

/**
 * The player's log: hands each line to the IAthLog that the engine sets; drops lines until then.
 */
object Logger {
    private var logger: IAthLog? = null

    fun setLogger(logger: IAthLog?) {
        this.logger = logger
    }

    fun verbose(tag: String?, message: String?) {
        logger?.v(tag ?: "", message ?: "")
    }

    fun debug(tag: String?, message: String?) {
        logger?.d(tag ?: "", message ?: "")
    }

    fun info(tag: String?, message: String?) {
        logger?.i(tag ?: "", message ?: "")
    }

    fun warn(tag: String?, message: String?) {
        logger?.w(tag ?: "", message ?: "")
    }

    fun error(tag: String?, message: String?) {
        logger?.e(tag ?: "", message ?: "")
    }

    fun exception(tag: String?, message: String?, throwable: Throwable?) {
        logger?.e(tag ?: "", message ?: "", throwable)
    }
}
