/*
 * Turns a reply to the close-interconnect request into a Result: Success when BaseRespHelper
 * accepts baseResp, otherwise a Failure with baseResp's code and message, and baseResp as extras.
 * The outcome is then reported with its elapsed time, logged with its success flag and passed to
 * the waiting coroutine.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.CloseLiveInterconnectReq
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class CloseLiveInterconnectResponseListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<CloseLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: CloseLiveInterconnectReq,
) : (SuccessBody<CloseLiveInterconnectResp>) -> Unit {
    override fun invoke(res: SuccessBody<CloseLiveInterconnectResp>) {
        res.rsp.baseResp?.let { baseResp ->
            val resp = res.rsp

            // A delivered reply can still be a server-side rejection, which becomes a Failure here
            // rather than in the failure listener.
            val result = if (BaseRespHelper.isSuccess(baseResp) && resp != null) {
                Result.Success(resp)
            } else {
                Result.Failure<CloseLiveInterconnectResp>(
                    baseResp.code,
                    baseResp.message,
                    null,
                    extras = baseResp
                )
            }

            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                // The log receives the raw reply and whether it counted as a Success.
                service.log(it, apiName, res.rsp, result is Result.Success<*>)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
