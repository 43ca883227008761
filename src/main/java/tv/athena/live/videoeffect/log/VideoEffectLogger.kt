package tv.athena.live.videoeffect.log

import tv.athena.live.base.log.IAthLog

/**
 * The video effect module's log: the IAthLog that the service is built with. It must be set
 * before any logging.
 */
object VideoEffectLogger {
    private lateinit var logger: IAthLog

    @JvmStatic
    fun setLogger(logger: IAthLog) {
        this.logger = logger
    }

    @JvmStatic
    fun get(): IAthLog = logger
}
