/*
 * Wraps a suspend call in start and end log lines through logger, which must be assigned first.
 */
package tv.athena.streammanager.core.log

import tv.athena.live.base.log.IAthLog

object LogHelper {
lateinit var logger: IAthLog

/**
 *
 * @returns result 要调用的suspend行为结果
 */
suspend fun <T> traceSuspend(
    tag: String,
    msg: String,
    extra: String = "",
    function: suspend () -> T
): T {
    logger.i(tag, "$msg start")
    // If function throws, no end line is logged and the exception propagates.
    val result = function()
    logger.i(tag, "$msg end, result: ${result} $extra")//最后一行打印方法的返回值
    return result
}
}
