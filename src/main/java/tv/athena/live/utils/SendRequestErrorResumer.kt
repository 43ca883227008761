/*
 * Translates a transport FailureBody into a Result.Failure for the coroutine waiting on the
 * request. The error code is first reported together with the elapsed milliseconds, and then
 * logged with the request when reqParam holds one. The continuation is resumed last, with the
 * failure wrapped as a successful kotlin.Result so that no exception reaches the caller.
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

internal class SendRequestErrorResumer<RESP : Any>(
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
        // The elapsed time is the current epoch milliseconds minus the start, so a start of 2000
        // and a now of 2450 gives 450.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            failureBody.errorCode
        )

        // Because reqParam is a shared ref, this sees whatever request was stored there by the
        // time the failure arrives, and null skips logging.
        reqParam.element?.let { req ->
            service.log(req, apiName, failureBody)
        }
        // A null msg is mapped to an empty string, while the code and throwable are kept.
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
