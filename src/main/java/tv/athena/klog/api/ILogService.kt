package tv.athena.klog.api

import java.io.File

/** The log file service: its settings, its files, and flushing what [KLog] wrote to them. */
interface ILogService {
    fun config(): ILogConfig

    fun fileLogList(): Array<File>?

    fun fileLogList(processTag: String?): Array<File>?

    fun flush()

    fun flush(callback: IKLogFlush?)

    fun flushBlocking(timeoutMillis: Long)
}

/** The settings of the [ILogService]; each setter returns this, and [apply] puts them in force. */
interface ILogConfig {
    fun processTag(tag: String): ILogConfig

    fun logLevel(level: Int): ILogConfig

    fun logcat(enabled: Boolean): ILogConfig

    fun publicKey(key: String): ILogConfig

    fun logPath(path: String): ILogConfig

    fun apply()
}
