/*
 * Declares a tagged logger with error, warning, debug and info overloads. Its nested companion
 * holds default bodies that implementations forward to, passing themselves as the first argument.
 * Of those defaults, only warn with a tag and a throwable writes anything, through Android's
 * Log.w; every other one has an empty body.
 */
package com.yy.mobile.util.taskexecutor

import android.util.Log

interface ILogger {
    fun e(tag: String, message: String)

    fun e(tag: String, message: String, t: Throwable)

    fun e(tag: String, t: Throwable)

    fun w(tag: String, message: String)

    fun w(tag: String, message: String, t: Throwable)

    fun w(tag: String, t: Throwable)

    fun d(tag: String, message: String)

    fun d(tag: String, format: String, param: String)

    fun i(tag: String, message: String)

    class LoggerDefaults {
        companion object {
            fun error(me: ILogger, tag: String, message: String) {
            }

            fun error(me: ILogger, tag: String, message: String, t: Throwable) {
            }

            fun error(me: ILogger, tag: String, t: Throwable) {
            }

            fun warn(me: ILogger, tag: String, message: String) {
            }

            fun warn(me: ILogger, tag: String, message: String, t: Throwable) {
            }

            /**
             * The receiver argument is not used here; only the throwable is logged, under the tag.
             */
            fun warn(me: ILogger, tag: String, t: Throwable) {
                Log.w(tag, t)
            }

            fun debug(me: ILogger, tag: String, message: String) {
            }

            fun debug(me: ILogger, tag: String, format: String, param: String) {
            }

            fun info(me: ILogger, tag: String, message: String) {
            }
        }
    }
}
