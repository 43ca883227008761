/*
 * Outcome of a value-less operation: the Success singleton, or Failure with code and message.
 */
package tv.athena.live.base

import tv.athena.annotation.ProguardKeepClass

sealed class ExecuteResult {
    @ProguardKeepClass
    object Success : ExecuteResult()

    @ProguardKeepClass
    data class Failure(val errorCode: Int = -1, val errorMessage: String = "") : ExecuteResult()
}
