/*
 * Resolves a pending InviteLiveInterconnect call from its reply by folding every outcome into one
 * Result. A missing baseResp, a baseResp that BaseRespHelper rejects, or a null response each
 * become Failure; anything else becomes Success. That Result is reported with the elapsed time and
 * logged with a success flag. Only then is it handed to the waiting coroutine.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.InviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class InviteLiveInterconnectSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<out Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<InviteLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: InviteLiveInterconnectReq,
    private val inviterSid: String
) : Function1<SuccessBody<InviteLiveInterconnectResp>, Unit> {
    override fun invoke(body: SuccessBody<InviteLiveInterconnectResp>) {
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val baseResp = body.rsp.baseResp
        val rsp = body.rsp
        val result: Result<InviteLiveInterconnectResp> = if (baseResp == null
            || !BaseRespHelper.isSuccess(baseResp)
            || rsp == null
        ) {
            // With no baseResp the message is empty and extras is null; otherwise the server's
            // code, message and baseResp are kept.
            Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", extras = baseResp)
        } else {
            Result.Success(rsp)
        }
        StatisticsReporter.reportResult(
            apiName,
            Date().time - sendRequestStartTime,
            result
        )
        reqParam.element?.let { param ->
            service.log(param, apiName, body.rsp, result is Result.Success)
        }
        // Resuming a second time would throw, so this must run only once per request.
        continuation.resume(result)

    }

}
