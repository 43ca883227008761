package tv.athena.live.channel.biz

import com.squareup.wire.Message
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of an inlined sendRequest: reports the error code, logs the request and
 * resumes the waiting coroutine with a [Result.Failure].
 */
class AthChannelBizImplSendExecuteRequestSendRequest25<T>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val doSend: Function0<*>,
    private val apiName: String,
    private val getBaseResp: Function1<*, *>
) : Lambda<Unit>(1), Function1<FailureBody, Unit> {

    /**
     * Transport failures are reported by raw error code, with milliseconds elapsed since the send
     * began.
     */
    override fun invoke(failureBody: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)
        val message = reqParam.element as Message<*, *>?
        if (message != null) {
            service.log(message, apiName, failureBody)
        }
        // A null msg becomes an empty string; the throwable is passed on to the caller.
        // The failure is delivered as a value, so the awaiting coroutine does not throw.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Unit>(failureBody.errorCode, failureBody.msg ?: "", failureBody.throwable)))
    }
}
