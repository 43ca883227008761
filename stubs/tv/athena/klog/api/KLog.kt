// Stand-in for the logger: hands each line on to android.util.Log, from the level set in the logger service up.
package tv.athena.klog.api

import android.util.Log

object KLog {
    const val LEVEL_VERBOSE = 1
    const val LEVEL_DEBUG = 2
    const val LEVEL_INFO = 3
    const val LEVEL_WARN = 4
    const val LEVEL_ERROR = 5

    @Volatile
    private var level = LEVEL_VERBOSE

    @Volatile
    private var logcat = true

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun setLogcat(enabled: Boolean) {
        logcat = enabled
    }

    @JvmStatic
    fun verbose(tag: String, message: () -> Any) = write(LEVEL_VERBOSE, tag, message, null)

    @JvmStatic
    fun verbose(tag: String, format: String, vararg args: Any?) = write(LEVEL_VERBOSE, tag, { format(format, args) }, null)

    @JvmStatic
    fun debug(tag: String, message: () -> Any) = write(LEVEL_DEBUG, tag, message, null)

    @JvmStatic
    fun debug(tag: String, format: String, vararg args: Any?) = write(LEVEL_DEBUG, tag, { format(format, args) }, null)

    @JvmStatic
    fun info(tag: String, message: String) = write(LEVEL_INFO, tag, { message }, null)

    @JvmStatic
    fun info(tag: String, message: () -> Any) = write(LEVEL_INFO, tag, message, null)

    @JvmStatic
    fun info(tag: String, format: String, vararg args: Any?) = write(LEVEL_INFO, tag, { format(format, args) }, null)

    @JvmStatic
    fun i(tag: String, message: String) = info(tag, message)
    fun i(tag: String, message: String, throwable: Throwable?) = write(LEVEL_INFO, tag, { message }, throwable)

    @JvmStatic
    fun log(tag: String, message: String) = info(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = write(LEVEL_WARN, tag, { message }, null)

    @JvmStatic
    fun warn(tag: String, message: () -> Any) = write(LEVEL_WARN, tag, message, null)

    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) = write(LEVEL_WARN, tag, { format(format, args) }, null)

    @JvmStatic
    fun warn(tag: String, format: String, throwable: Throwable?, vararg args: Any?) =
        write(LEVEL_WARN, tag, { format(format, args) }, throwable)

    @JvmStatic
    fun w(tag: String, message: String) = warn(tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = write(LEVEL_ERROR, tag, { message }, null)

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) = write(LEVEL_ERROR, tag, { message }, throwable)

    @JvmStatic
    fun error(tag: String, message: () -> Any, throwable: Throwable?) = write(LEVEL_ERROR, tag, message, throwable)

    @JvmStatic
    fun error(tag: String, format: String, throwable: Throwable?, vararg args: Any?) =
        write(LEVEL_ERROR, tag, { format(format, args) }, throwable)

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) = error(tag, message, throwable)

    private fun format(format: String, args: Array<out Any?>): String =
        if (args.isEmpty()) format else String.format(format, *args)

    private fun write(lineLevel: Int, tag: String, message: () -> Any, throwable: Throwable?) {
        if (!logcat || lineLevel < level) {
            return
        }
        val text = message().toString()
        when (lineLevel) {
            LEVEL_VERBOSE -> Log.v(tag, text, throwable)
            LEVEL_DEBUG -> Log.d(tag, text, throwable)
            LEVEL_INFO -> Log.i(tag, text, throwable)
            LEVEL_WARN -> Log.w(tag, text, throwable)
            else -> Log.e(tag, text, throwable)
        }
    }
}
