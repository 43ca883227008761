/*
 * Completes a request whose send failed. It reports the failure code and its latency, writes a log
 * entry tied to the request if one is available, and resumes the suspended continuation with a
 * Result.Failure value. The failure is delivered through kotlin.Result.success, so awaiting code
 * gets it as an ordinary return value.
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

internal class SendRequestFailureHandler<RESP : Any>(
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
        // The latency in milliseconds is the current time minus sendRequestStartTime, so 8000 to
        // 8075 reports 75.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)

        // With no request in the ref, only the logging is skipped.
        reqParam.element?.let { req ->
            service.log(req, apiName, failureBody)
        }
        // The error code and throwable are forwarded as-is, and a null msg falls back to an empty
        // string.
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
