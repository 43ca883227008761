/*
 * Handles a FailureBody by recording its error code and latency in StatisticsReporter, logging it
 * with the request held in reqParam, and resuming the continuation with a Result.Failure. Resuming
 * comes last, so the report and the log are issued before the waiting code runs. The failure
 * travels as a successful kotlin.Result value rather than as an exception.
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

internal class SendRequestErrorHandler<RESP : Any>(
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
        // Latency is now minus sendRequestStartTime in epoch milliseconds, so a request started
        // 120 ms ago reports 120.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)

        // The request is read from the ref at call time, and a null element means no log entry.
        reqParam.element?.let { req ->
            service.log(req, apiName, failureBody)
        }
        // errorCode and throwable pass through unchanged, and a missing msg becomes an empty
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
