/*
 * Answers a suspended request that failed in transport. It reports the error code and elapsed
 * time, logs the request if one is present and resumes the caller with a Failure built from the
 * FailureBody.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

class ErrorResultResumerThird<T : Any>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<T>>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> T?
) : (FailureBody) -> Unit {
    override fun invoke(result: FailureBody) {
        // The elapsed time is in milliseconds, e.g. a start of 9000 and a current time of 9010
        // give 10.
        StatisticsReporter.reportCode(apiName, (Date().time - sendRequestStartTime), result.errorCode)
        reqParam.element?.let { service.log(it, apiName, result) }
        // A null msg turns into an empty string, and the throwable travels with the Failure
        // unchanged.
        continuation.resume(Result.Failure(result.errorCode, result.msg ?: "", result.throwable))
    }
}
