/*
 * Completes a suspended request when it fails. It reports the error code with the elapsed time,
 * logs the failure against the request held in reqParam, then resumes the waiting coroutine with a
 * Result.Failure rather than throwing.
 */
package tv.athena.live.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * @suppress
 */
internal class FailureHandler16<ST, RQ : Message<*, *>, RS>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<RQ>,
    private val continuation: CancellableContinuation<Result<*>>,
    private val service: IBizService,
    private val doSend: () -> ST,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> ST?
) : (FailureBody) -> Unit {
    override fun invoke(failure: FailureBody) {
        // Elapsed time is wall-clock milliseconds, so a start of 1000 and a current time of 1250
        // report 250.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)

        // A null request skips only the log, and the failure result is still delivered.
        reqParam.element?.apply {
            service.log(this, apiName, failure)
        }
        // A null message becomes the empty string, so the Failure always carries a non-null
        // message.
        val failureResult = Result.Failure<Any?>(failure.errorCode, failure.msg ?: "", failure.throwable)
        continuation.resume(failureResult)
    }
}
