/*
 * Runs a Thunder engine call labelled by a string, logs the label before and after, and turns its
 * integer code into ExecuteResult: 0 is Success, and any other code, such as -3, becomes
 * Failure(-3).
 */
package tv.athena.livemedia.thunder.execute

import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.thunder.log.SLog

/**
 * @Description Thunder调用接口转换ExecuteResult
 */
fun toExecuteResult(code: Int): ExecuteResult {
    return if (code == 0) ExecuteResult.Success else ExecuteResult.Failure(code)
}

/**
 * @Description 执行Thunder调用
 */
fun String.execute(doExecuteThunder: () -> Int): ExecuteResult {
    SLog.i("ExecuteThunder", this)
    val executeResult = toExecuteResult(doExecuteThunder())
    SLog.i("ExecuteThunder", "$this, result: $executeResult")
    return executeResult
}
