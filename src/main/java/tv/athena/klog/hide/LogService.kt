package tv.athena.klog.hide

import android.util.Log
import tv.athena.klog.api.IKLogFlush
import tv.athena.klog.api.ILogConfig
import tv.athena.klog.api.ILogService
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the lines of [tv.athena.klog.api.KLog] to logcat and, once a log path is set, appends
 * them to `<logPath>/<processTag>.txt`. Levels: 1 verbose, 2 debug, 3 info, 4 warn, 5 error;
 * lines below the set level are dropped.
 */
object LogService : ILogService, ILogConfig {
    @Volatile
    private var level = 1
    @Volatile
    private var logcat = true
    private var processTag = "logs"
    private var logPath: String? = null
    private var publicKey: String? = null
    private var writer: Writer? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun config(): ILogConfig = this

    override fun processTag(tag: String): ILogConfig = apply { processTag = tag }

    override fun logLevel(level: Int): ILogConfig = apply { this.level = level }

    override fun logcat(enabled: Boolean): ILogConfig = apply { logcat = enabled }

    override fun publicKey(key: String): ILogConfig = apply { publicKey = key }

    override fun logPath(path: String): ILogConfig = apply { logPath = path }

    @Synchronized
    override fun apply() {
        writer?.close()
        writer = logPath?.let { path ->
            try {
                File(path).mkdirs()
                FileWriter(File(path, "$processTag.txt"), true)
            } catch (e: Exception) {
                Log.e("KLog", "cannot open log file in $path", e)
                null
            }
        }
    }

    fun write(priority: Int, tag: String, message: String, throwable: Throwable?) {
        if (priority < level) {
            return
        }
        val text = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        if (logcat) {
            Log.println(priority + 1, tag, text)
        }
        synchronized(this) {
            val out = writer ?: return
            try {
                out.write("${timeFormat.format(Date())} ${"VDIWE"[priority - 1]}/$tag: $text\n")
            } catch (e: Exception) {
                Log.e("KLog", "cannot write log file", e)
            }
        }
    }

    override fun fileLogList(): Array<File>? = fileLogList(processTag)

    override fun fileLogList(processTag: String?): Array<File>? {
        val dir = logPath?.let { File(it) } ?: return null
        return dir.listFiles { file -> file.isFile && (processTag == null || file.name.startsWith(processTag)) }
            ?.sortedBy { it.lastModified() }?.toTypedArray()
    }

    @Synchronized
    override fun flush() {
        writer?.flush()
    }

    override fun flush(callback: IKLogFlush?) {
        val done = try {
            flush()
            true
        } catch (e: Exception) {
            false
        }
        callback?.callback(done)
    }

    override fun flushBlocking(timeoutMillis: Long) {
        flush()
    }
}
