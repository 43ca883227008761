package tv.athena.live.base.log

/** A log that writes nothing, for the tests that hand the live SDK a logger. */
object SilentLog : IAthLog {
    override fun v(tag: String, message: String) {}
    override fun v(tag: String, message: () -> Any) {}
    override fun v(tag: String, format: String, vararg args: Any?) {}
    override fun d(tag: String, message: String) {}
    override fun d(tag: String, message: () -> Any) {}
    override fun d(tag: String, format: String, vararg args: Any?) {}
    override fun i(tag: String, message: String) {}
    override fun i(tag: String, message: () -> Any) {}
    override fun i(tag: String, format: String, vararg args: Any?) {}
    override fun w(tag: String, message: String) {}
    override fun w(tag: String, message: () -> Any) {}
    override fun w(tag: String, format: String, vararg args: Any?) {}
    override fun e(tag: String, message: String) {}
    override fun e(tag: String, message: String, throwable: Throwable?) {}
    override fun e(tag: String, message: () -> Any, throwable: Throwable?) {}
    override fun e(tag: String, format: String, throwable: Throwable?, vararg args: Any?) {}
}
