/*
 * Handles the failure path of a reply to a mic-link invite. It measures the time since sending,
 * reports it with the transport error code, logs the failure if a request message is present, and
 * resumes the suspended caller with a Result.Failure.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * reqParam is a shared Ref cell, and its contents are read only when the failure arrives.
 */
class ReplyInviteFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ReplyInviteLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ReplyInviteLiveInterconnectReq,
    private val inviterSid: String
) : Function1<FailureBody, Unit> {
    override fun invoke(failureBody: FailureBody) {
        val sendRequestEndTime = Date().time
        // Subtracting two epoch-millisecond values gives milliseconds; for example, 5000 and 5400
        // give 400.
        val duration = sendRequestEndTime - sendRequestStartTime
        StatisticsReporter.reportCode(apiName, duration, failureBody.errorCode)

        // When reqParam is still null, nothing is logged, but the continuation below is still
        // resumed.
        reqParam.element?.let { with(service) { it.log(apiName, failureBody) } }
        // A missing msg is replaced by an empty string. Resuming twice would throw, so this must
        // be the only resume for this continuation.
        continuation.resume(Result.Failure(failureBody.errorCode, failureBody.msg ?: "", failureBody.throwable))
    }
}
