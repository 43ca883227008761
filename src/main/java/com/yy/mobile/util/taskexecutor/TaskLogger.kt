/*
 * Implements ILogger as a singleton that forwards each method to ILogger.LoggerDefaults, passing
 * itself as the receiver argument. The static helpers logInfo, logWarn and logError do not use
 * those overrides. Instead they go through a private delegate that forwards to the same defaults.
 * What is actually written therefore depends on LoggerDefaults alone.
 */
package com.yy.mobile.util.taskexecutor

object TaskLogger : ILogger {

    override fun e(tag: String, message: String) {
        ILogger.LoggerDefaults.error(this, tag, message)
    }

    override fun e(tag: String, message: String, t: Throwable) {
        ILogger.LoggerDefaults.error(this, tag, message, t)
    }

    override fun e(tag: String, t: Throwable) {
        ILogger.LoggerDefaults.error(this, tag, t)
    }

    override fun w(tag: String, message: String) {
        ILogger.LoggerDefaults.warn(this, tag, message)
    }

    override fun w(tag: String, message: String, t: Throwable) {
        ILogger.LoggerDefaults.warn(this, tag, message, t)
    }

    override fun w(tag: String, t: Throwable) {
        ILogger.LoggerDefaults.warn(this, tag, t)
    }

    override fun d(tag: String, message: String) {
        ILogger.LoggerDefaults.debug(this, tag, message)
    }

    override fun d(tag: String, format: String, param: String) {
        ILogger.LoggerDefaults.debug(this, tag, format, param)
    }

    override fun i(tag: String, message: String) {
        ILogger.LoggerDefaults.info(this, tag, message)
    }

    /**
     * The static helpers go through this separate anonymous ILogger rather than TaskLogger's own
     * overrides, and it passes itself as the receiver argument to LoggerDefaults.
     */
    private var delegate: ILogger = object : ILogger {
        override fun e(tag: String, message: String) {
            ILogger.LoggerDefaults.error(this, tag, message)
        }

        override fun e(tag: String, message: String, t: Throwable) {
            ILogger.LoggerDefaults.error(this, tag, message, t)
        }

        override fun e(tag: String, t: Throwable) {
            ILogger.LoggerDefaults.error(this, tag, t)
        }

        override fun w(tag: String, message: String) {
            ILogger.LoggerDefaults.warn(this, tag, message)
        }

        override fun w(tag: String, message: String, t: Throwable) {
            ILogger.LoggerDefaults.warn(this, tag, message, t)
        }

        override fun w(tag: String, t: Throwable) {
            ILogger.LoggerDefaults.warn(this, tag, t)
        }

        override fun d(tag: String, message: String) {
            ILogger.LoggerDefaults.debug(this, tag, message)
        }

        override fun d(tag: String, format: String, param: String) {
            ILogger.LoggerDefaults.debug(this, tag, format, param)
        }

        override fun i(tag: String, message: String) {
            ILogger.LoggerDefaults.info(this, tag, message)
        }

    }

    /**
     * JvmStatic lets Java code call TaskLogger.logInfo directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        delegate.i(tag, message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        delegate.w(tag, message)
    }

    /**
     * Uses the three-argument error overload, so the throwable reaches LoggerDefaults together
     * with the message.
     */
    @JvmStatic
    fun logError(tag: String, message: String, t: Throwable) {
        delegate.e(tag, message, t)
    }

}
