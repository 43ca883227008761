/*
 * Handles a failed request: it reports the errorCode with the elapsed time, logs the FailureBody
 * against the stored request and resumes the caller with a Result.Failure, with no condition on
 * the body.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Reports a failed request, logs it and resumes the waiting coroutine
 * with a [Result.Failure].
 */
class SendRequestErrorCallback3(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (body: FailureBody) -> Any?,
    private val getResult: (body: FailureBody) -> Any?
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // The duration is now minus the stored start, e.g. 200 and 450 give 250.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // Logging is skipped while reqParam holds no request.
        reqParam.element?.let {
            service.log(it, apiName, body)
        }
        // A null msg becomes an empty string; errorCode and throwable are passed on unchanged.
        val result = Result.Failure<Any?>(
            body.errorCode,
            body.msg ?: "",
            body.throwable
        )
        continuation.resume(result)
    }

}
