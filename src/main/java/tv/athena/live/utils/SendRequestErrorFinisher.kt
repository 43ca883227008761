/*
 * Finishes a request that failed before any response body arrived. It reports the error code with
 * the elapsed time, logs the failure against the request when one is set, and then resumes the
 * suspended caller. The Failure is passed inside kotlin.Result.success, so the awaiting coroutine
 * receives it as data rather than as a thrown exception.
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

internal class SendRequestErrorFinisher<RESP : Any>(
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
        // The duration is the current time minus sendRequestStartTime in milliseconds, so 5000 to
        // 5300 gives 300.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)

        // If the request ref is still null at this point, logging is skipped, but reporting and
        // resuming still happen.
        reqParam.element?.let { req ->
            service.log(req, apiName, failureBody)
        }

        // A null msg is replaced by an empty string, and the throwable is passed on as the failure
        // cause.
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
