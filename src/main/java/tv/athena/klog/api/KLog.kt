package tv.athena.klog.api

import tv.athena.klog.hide.LogService

/**
 * The logging calls of the app: each writes one line at its level through [LogService]
 * (logcat and the log file). A format with arguments is filled in with String.format.
 */
object KLog {
    private const val VERBOSE = 1
    private const val DEBUG = 2
    private const val INFO = 3
    private const val WARN = 4
    private const val ERROR = 5

    private fun write(level: Int, tag: String?, message: String?, throwable: Throwable? = null) =
        LogService.write(level, tag ?: "", message ?: "null", throwable)

    private fun format(format: String?, args: Array<out Any?>): String? =
        if (format == null || args.isEmpty()) format else try {
            String.format(format, *args)
        } catch (e: Exception) {
            format + " " + args.contentToString()
        }

    @JvmStatic
    fun v(tag: String?, message: String?) = write(VERBOSE, tag, message)

    @JvmStatic
    fun d(tag: String?, message: String?) = write(DEBUG, tag, message)

    @JvmStatic
    fun i(tag: String?, message: String?) = write(INFO, tag, message)

    @JvmStatic
    fun i(tag: String?, message: String?, throwable: Throwable?) = write(INFO, tag, message, throwable)

    @JvmStatic
    fun w(tag: String?, message: String?) = write(WARN, tag, message)

    @JvmStatic
    fun e(tag: String?, message: String?) = write(ERROR, tag, message)

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = write(ERROR, tag, message, throwable)

    @JvmStatic
    fun log(tag: String?, message: String?) = write(INFO, tag, message)

    @JvmStatic
    fun verbose(tag: String?, message: String?) = write(VERBOSE, tag, message)

    @JvmStatic
    fun verbose(tag: String?, format: String?, vararg args: Any?) = write(VERBOSE, tag, format(format, args))

    @JvmStatic
    fun verbose(tag: String?, message: () -> String?) = write(VERBOSE, tag, message())

    @JvmStatic
    fun debug(tag: String?, message: String?) = write(DEBUG, tag, message)

    @JvmStatic
    fun debug(tag: String?, format: String?, vararg args: Any?) = write(DEBUG, tag, format(format, args))

    @JvmStatic
    fun debug(tag: String?, message: () -> String?) = write(DEBUG, tag, message())

    @JvmStatic
    fun info(tag: String?, message: String?) = write(INFO, tag, message)

    @JvmStatic
    fun info(tag: String?, format: String?, vararg args: Any?) = write(INFO, tag, format(format, args))

    @JvmStatic
    fun info(tag: String?, message: () -> String?) = write(INFO, tag, message())

    @JvmStatic
    fun warn(tag: String?, message: String?) = write(WARN, tag, message)

    @JvmStatic
    fun warn(tag: String?, format: String?, vararg args: Any?) = write(WARN, tag, format(format, args))

    @JvmStatic
    fun warn(tag: String?, format: String?, throwable: Throwable?, vararg args: Any?) =
        write(WARN, tag, format(format, args), throwable)

    @JvmStatic
    fun error(tag: String?, message: String?) = write(ERROR, tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) = write(ERROR, tag, message, throwable)

    @JvmStatic
    fun error(tag: String?, format: String?, throwable: Throwable?, vararg args: Any?) =
        write(ERROR, tag, format(format, args), throwable)
}
