/*
 * Routes logging calls made through IAthLog to KLog: the lambda and format overloads for every
 * level pass their arguments straight to the matching KLog level. For plain strings, only the
 * info, warn and error overloads forward. The verbose and debug plain-string overloads have empty
 * bodies, so such messages are dropped.
 */
package tv.athena.live.impl.logging

import tv.athena.klog.api.KLog
import tv.athena.live.base.log.IAthLog

class KlogAthLogger:IAthLog {
    override fun v(tag: String, message: () -> Any) {
        KLog.verbose(tag, message)
    }

    override fun v(tag: String, format: String, vararg args: Any?) {
        // The spread operator passes each element as its own argument; without it KLog would
        // receive the whole array as one value.
        KLog.verbose(tag, format, *args)
    }

    override fun d(tag: String, message: () -> Any) {
        KLog.debug(tag, message)
    }

    override fun d(tag: String, format: String, vararg args: Any?) {
        KLog.debug(tag, format, *args)
    }

    override fun i(tag: String, message: String) {
        KLog.info(tag, message)
    }

    override fun i(tag: String, message: () -> Any) {
        KLog.info(tag, message)
    }

    override fun i(tag: String, format: String, vararg args: Any?) {
        KLog.info(tag, format, *args)
    }

    override fun w(tag: String, message: String) {
        KLog.warn(tag, message)
    }

    override fun w(tag: String, message: () -> Any) {
        KLog.warn(tag, message)
    }

    override fun w(tag: String, format: String, vararg args: Any?) {
        KLog.warn(tag, format, *args)
    }

    override fun e(tag: String, message: String) {
        KLog.error(tag, message)
    }

    override fun e(tag: String, message: () -> Any, throwable: Throwable?) {
        KLog.error(tag, message, throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        KLog.error(tag, message, throwable)
    }

    override fun e(tag: String, format: String, throwable: Throwable?, vararg args: Any?) {
        // The throwable sits before the vararg, so callers can pass it by position, and KLog gets
        // it ahead of the spread args.
        KLog.error(tag, format, throwable, *args)
    }

    /**
     * Callers who need debug output must use the lambda or format overload.
     */
    override fun d(tag: String, message: String) {
        // plain-string debug messages are not logged
    }

    override fun v(tag: String, message: String) {
        // plain-string verbose messages are not logged
    }
}
