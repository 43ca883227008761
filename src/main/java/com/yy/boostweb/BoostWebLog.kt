package com.yy.boostweb

/**
 * Hands BoostWeb's log lines to the logger that the app sets; nothing is logged before that.
 */
object BoostWebLog {
    interface ILog {
        fun verbose(tag: String, text: String)
        fun debug(tag: String, text: String)
        fun info(tag: String, text: String)
        fun warn(tag: String, text: String)
        fun error(tag: String, text: String)
        fun error(tag: String, text: String, throwable: Throwable)
    }

    @Volatile
    private var logger: ILog? = null

    @JvmStatic
    fun setLogger(logger: ILog?) {
        this.logger = logger
    }

    @JvmStatic
    fun verbose(tag: String, text: String) {
        logger?.verbose(tag, text)
    }

    @JvmStatic
    fun debug(tag: String, text: String) {
        logger?.debug(tag, text)
    }

    @JvmStatic
    fun info(tag: String, text: String) {
        logger?.info(tag, text)
    }

    @JvmStatic
    fun warn(tag: String, text: String) {
        logger?.warn(tag, text)
    }

    @JvmStatic
    fun error(tag: String, text: String) {
        logger?.error(tag, text)
    }

    @JvmStatic
    fun errorWithThrowable(tag: String, text: String, throwable: Throwable) {
        logger?.error(tag, text, throwable)
    }
}
