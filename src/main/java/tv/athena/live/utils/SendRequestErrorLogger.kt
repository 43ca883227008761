/*
 * Resolves a failed send: the error code is reported with the time since the request started, then
 * logged with the request if present, then delivered to the suspended caller as a Result.Failure.
 * Because it is wrapped in kotlin.Result.success, the caller's coroutine resumes normally and must
 * inspect the Result to see the error.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class SendRequestErrorLogger<RESP : Any>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (RESP) -> BaseResp,
    private val getResult: (RESP) -> Any
) : (FailureBody) -> Unit {

    override fun invoke(failureBody: FailureBody) {
        // The timing uses Date().time, so sendRequestStartTime must also be in epoch milliseconds
        // for the difference to mean anything.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)

        // A null request in the ref skips only the log, and the report and the resume still run.
        reqParam.element?.let { req ->
            service.log(req, apiName, failureBody)
        }
        // The Failure copies errorCode and throwable, and substitutes an empty string when msg is
        // null.
        continuation.resumeWith(
            kotlin.Result.success(
                Result.Failure<Any?>(
                    failureBody.errorCode,
                    failureBody.msg ?: "",
                    failureBody.throwable
                )
            )
        )
    }
}
