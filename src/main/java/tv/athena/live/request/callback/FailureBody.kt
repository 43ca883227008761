/*
 * Plain holder for a failed call's message, error code and cause.
 */
package tv.athena.live.request.callback

data class FailureBody constructor(val msg: String? = null, val errorCode: Int = 0, val throwable: Throwable? = null)
