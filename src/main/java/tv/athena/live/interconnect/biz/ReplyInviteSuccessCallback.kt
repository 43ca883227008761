/*
 * Handles the success path of a reply to a mic-link invite. It judges the server's baseResp to
 * decide between Success and Failure. It then reports the duration and result, logs the response
 * with a success flag, and resumes the suspended caller with that result.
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
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/**
 * Shares its constructor shape with ReplyInviteFailureCallback, so both callbacks for one request
 * can be built from the same values.
 */
class ReplyInviteSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ReplyInviteLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ReplyInviteLiveInterconnectReq,
    private val inviterSid: String
) : Function1<SuccessBody<ReplyInviteLiveInterconnectResp>, Unit> {
    override fun invoke(body: SuccessBody<ReplyInviteLiveInterconnectResp>) {
        val res: Result<ReplyInviteLiveInterconnectResp>
        // A null baseResp skips the block, so no statistics, log or resume come from this
        // invocation.
        body.rsp.baseResp?.let {
            // Success needs BaseRespHelper.isSuccess to accept baseResp. Any other case becomes a
            // Failure with baseResp's code and message, and baseResp itself is kept as extras for
            // callers that need more detail.
            res = it.takeIf { BaseRespHelper.isSuccess(it) && body.rsp != null }?.run {
                Result.Success(body.rsp!!)
            } ?: Result.Failure(errorCode = it.code, errorMessage = it.message, extras = it)

            val sendRequestEndTime = Date().time
            // A start of 2000 and an end of 2300 report a duration of 300 ms.
            val duration = sendRequestEndTime - sendRequestStartTime
            StatisticsReporter.reportResult(apiName, duration, res)

            // The flag passed to log is true only for a Success, so a business-level failure is
            // logged as unsuccessful even though the transport succeeded.
            reqParam.element?.let { with(service) { it.log(apiName, body.rsp, res is Result.Success) } }
            continuation.resume(res)
        }
    }
}
