package tv.athena.maixu.core.log

import tv.athena.live.base.log.IAthLog

/**
 * Must be assigned before logSuspend runs, or access throws.
 */
lateinit var MLog: IAthLog

/**
 * Runs [function] and logs its start and its result.
 */
suspend fun <T> logSuspend(
    tag: String,
    msg: String,
    resultMsg: String,
    function: suspend () -> T
): T {
    MLog.i(tag, "$msg start")
    // If function throws, only the start line is logged.
    val result = function()
    MLog.i(tag, "$msg end, result: $result $resultMsg")
    return result
}
