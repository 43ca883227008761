/*
 * Handles the failure path of a reconnect request. It measures the time since the request was sent
 * and reports it with the error code. It logs the failure when a request message is held, then
 * resumes the waiting coroutine with a Result.Failure.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ReconnectReq
import com.yy.lpfm2.clientproto.ReconnectResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * reqParam is a mutable Ref cell that is read only when invoke runs, so the message it holds may
 * be set after this callback is built.
 */
class ReconnectFailureCallback(private val sendRequestStartTime: Long, private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                               private val continuation: CancellableContinuation<Result<ReconnectResp>>, private val service: IBizService, private val apiName: String,
                               private val req: ReconnectReq) : ((FailureBody) -> Unit) {
    override fun invoke(failureBody: FailureBody) {
        val sendRequestEndTime = Date().time
        // Both values must come from the same epoch-millisecond clock; for example, a start of
        // 1000 and an end of 1250 give 250.
        val duration = sendRequestEndTime - sendRequestStartTime
        StatisticsReporter.reportCode(apiName, duration, failureBody.errorCode)

        // Logging is skipped while reqParam holds null, and with(service) puts the service in
        // scope as the receiver for log.
        reqParam.element?.let { with(service) { it.log(apiName, failureBody) } }
        // A null msg becomes an empty string, and the continuation must be resumed only once,
        // because a second resume throws.
        continuation.resume(Result.Failure(failureBody.errorCode, failureBody.msg ?: "", failureBody.throwable))
    }
}
