/*
 * Converts engine integer codes into ExecuteResult and wraps any engine call with logging before
 * and after it.
 */
package tv.athena.streammanager.thundersupport.ext

import tv.athena.live.base.ExecuteResult
import tv.athena.streammanager.thundersupport.log.LogHolder.log

internal fun Int.toExecuteResult():ExecuteResult {
    // Zero becomes Success; any other code, such as -1, becomes Failure(-1).
    return if (this == 0) {
        ExecuteResult.Success
    } else {
        ExecuteResult.Failure(this)
    }
}
internal fun String.executeThunder(doExecuteThunder:() -> Int): ExecuteResult {
    // LogHolder.log is lateinit, so it must be assigned before this runs.
    log.i("ExecuteThunder", this)
    val result = doExecuteThunder().toExecuteResult()
    log.i("ExecuteThunder", "$this, result: $result")
    return result
}
