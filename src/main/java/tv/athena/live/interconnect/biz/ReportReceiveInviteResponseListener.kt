/*
 * Turns a reply to the receive-invite report into a Result: Success when BaseRespHelper accepts
 * baseResp, otherwise a Failure with baseResp's code and message, and baseResp as extras. It
 * reports the outcome with the elapsed time and logs the raw reply with its success flag, then
 * resumes the coroutine suspended in reportReceiveInvite.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class ReportReceiveInviteResponseListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ReportReceiveInviteLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ReportReceiveInviteLiveInterconnectReq,
) : (SuccessBody<ReportReceiveInviteLiveInterconnectResp>) -> Unit {
    override fun invoke(res: SuccessBody<ReportReceiveInviteLiveInterconnectResp>) {
        res.rsp.baseResp?.let { baseResp ->
            val resp = res.rsp

            // Server-side rejections arrive through this listener too, so this success check, not
            // the choice of listener, decides between Success and Failure.
            val result = if (BaseRespHelper.isSuccess(baseResp) && resp != null) {
                Result.Success(resp)
            } else {
                Result.Failure<ReportReceiveInviteLiveInterconnectResp>(
                    baseResp.code,
                    baseResp.message,
                    null,
                    extras = baseResp
                )
            }

            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                service.log(it, apiName, res.rsp, result is Result.Success<*>)
            }
            // Because resuming comes last, reporting and logging have finished before
            // reportReceiveInvite returns.
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
