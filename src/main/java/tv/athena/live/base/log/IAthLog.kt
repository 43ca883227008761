package tv.athena.live.base.log

/**
 * The log that the live SDK writes to, at the levels v, d, i, w and e.
 */
interface IAthLog {
    fun v(tag: String, message: String)
    fun v(tag: String, message: () -> Any)
    fun v(tag: String, format: String, vararg args: Any?)
    fun d(tag: String, message: String)
    fun d(tag: String, message: () -> Any)
    fun d(tag: String, format: String, vararg args: Any?)
    fun i(tag: String, message: String)
    fun i(tag: String, message: () -> Any)
    fun i(tag: String, format: String, vararg args: Any?)
    fun w(tag: String, message: String)
    fun w(tag: String, message: () -> Any)
    fun w(tag: String, format: String, vararg args: Any?)
    fun e(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable?)
    fun e(tag: String, message: () -> Any, throwable: Throwable?)
    fun e(tag: String, format: String, throwable: Throwable?, vararg args: Any?)
}
