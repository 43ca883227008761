/*
 * Adapts the IAthLog interface onto LogHelper, so code logging through IAthLog ends up in
 * LogHelper output. Each overload forwards to a LogHelper call picked per overload rather than by
 * the level in its name, and some overloads do nothing at all. Lambda overloads always invoke the
 * lambda immediately and log its toString.
 */
package com.cynelix.core.channel

import com.yy.common.mLog.LogHelper
import tv.athena.live.base.log.IAthLog

/**
 * Log接口实现类
 */
class ChannelLog : IAthLog {
    /**
     * Both the format and plain-string d overloads discard their input; only the lambda form of d
     * forwards.
     */
    override fun d(tag: String, format: String, vararg args: Any?) {
    }

    override fun d(tag: String, message: String) {
    }

    override fun d(tag: String, message: () -> Any) {
        LogHelper.checkNonNullQuiet(tag, message()?.toString() ?: "")
    }

    override fun e(tag: String, message: () -> Any, throwable: Throwable?) {
        LogHelper.logError(tag, message()?.toString() ?: "", throwable)
    }

    /**
     * Error text without a throwable is routed to logInfo, not logError.
     */
    override fun e(tag: String, message: String) {
        LogHelper.logInfo(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        LogHelper.logError(tag, message, throwable)
    }

    /**
     * Forwards format and args to logWarn; the throwable argument is not passed on.
     */
    override fun e(tag: String, format: String, throwable: Throwable?, vararg args: Any?) {
        LogHelper.logWarn(tag, format, args)
    }

    override fun i(tag: String, message: () -> Any) {
        LogHelper.logVerbose(tag, message()?.toString() ?: "")
    }

    override fun i(tag: String, message: String) {
        LogHelper.logVerbose(tag, message)
    }

    override fun i(tag: String, format: String, vararg args: Any?) {
        LogHelper.logDebugFormat(tag, format, args)
    }

    override fun v(tag: String, message: () -> Any) {
        LogHelper.checkNonNull(tag, message()?.toString() ?: "")
    }

    /**
     * Like d, only the lambda form of v produces output; these two are empty.
     */
    override fun v(tag: String, format: String, vararg args: Any?) {
    }

    override fun v(tag: String, message: String) {
    }

    /**
     * The w overloads go to LogHelper's debug and verbose calls, not a warning call.
     */
    override fun w(tag: String, message: () -> Any) {
        LogHelper.logDebug(tag, message()?.toString() ?: "")
    }

    override fun w(tag: String, message: String) {
        LogHelper.logDebug(tag, message)
    }

    override fun w(tag: String, format: String, vararg args: Any?) {
        LogHelper.logVerboseFormat(tag, format, args)
    }
}
