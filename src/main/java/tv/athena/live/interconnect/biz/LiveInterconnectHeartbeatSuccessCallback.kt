/*
 * Decides how a heartbeat reply resolves the suspended heartbeat call. When the reply has a
 * baseResp, BaseRespHelper's check chooses between Success holding the response and Failure
 * holding the server's code, message and baseResp. That Result is then reported with the elapsed
 * time, logged, and used to resume the caller.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class LiveInterconnectHeartbeatSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<out Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<LiveInterconnectHeartbeatResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: LiveInterconnectHeartbeatReq
) : Function1<SuccessBody<LiveInterconnectHeartbeatResp>, Unit> {
    override fun invoke(body: SuccessBody<LiveInterconnectHeartbeatResp>) {
        val baseResp = body.rsp.baseResp
        if (baseResp != null) {
            val rsp = body.rsp
            // A reply is Success only if its baseResp passes the check; the rsp null test sends a
            // missing response to Failure as well.
            val result: Result<LiveInterconnectHeartbeatResp> = if (!BaseRespHelper.isSuccess(baseResp)
                || rsp == null
            ) {
                Result.Failure(baseResp.code, baseResp.message, extras = baseResp)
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
            // Invoking this callback twice would resume the continuation twice, which throws.
            continuation.resume(result)
        }

    }

}
