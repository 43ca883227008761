/*
 * Chooses how logging is done. Each variant carries a debug flag and an IAthLog printer, and
 * PrintStrategy also takes an optional callback that receives a log level and a message.
 */
package tv.athena.live.hmr.base.strategy

import tv.athena.live.base.log.IAthLog

sealed class LogStrategy (
        val isDebug: Boolean,
        val athLogPrinter: IAthLog
) {

    /**
     * 配置使用自己的日志实现
     */
    data class PrintStrategy(
            private val debug: Boolean,
            private val logPrinter: IAthLog,
            val logCallback: ((logLevel: Int, msg: String) -> Unit)?
    ) : LogStrategy(debug, logPrinter) {

    }

    @Deprecated("hummer内部的日志输入文件有问题，不建议使用")
    data class FileStrategy(
            private var debug: Boolean,
            private var logPrinter: IAthLog,
            var filePath: String
    ) : LogStrategy(debug, logPrinter) {

    }
}
