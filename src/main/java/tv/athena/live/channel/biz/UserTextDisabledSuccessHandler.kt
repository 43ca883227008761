/*
 * Completes a suspended IsUserTextDisabled request when a reply arrives. invoke turns the reply
 * into Result.Success carrying isDisabled, or into Result.Failure built from baseResp. Unlike the
 * sibling handlers, it reports, logs and resumes on every path, including replies that have no
 * baseResp.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsUserTextDisabledReq
import com.yy.lpfm2.clientproto.IsUserTextDisabledResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UserTextDisabledSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsUserTextDisabledReq,
    private val topSid: String) : Function1<SuccessBody<IsUserTextDisabledResp>, Unit> {

    override fun invoke(successBody: SuccessBody<IsUserTextDisabledResp>) {
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val baseResp = successBody.rsp.baseResp
        // The null check comes first, so isSuccess is only ever called with a present baseResp.
        val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
            val isDisabled = successBody.rsp.isDisabled
            Result.Success(isDisabled)
        } else {
            // When baseResp is null, code becomes -1, message becomes an empty string, and null is
            // stored as the attached response.
            Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
        }
        // Elapsed time is milliseconds since sendRequestStartTime. For example, 100 to 460 gives
        // 360.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        (reqParam.element as Message<*, *>?)?.let {
            // The log's last argument is true only for a Success result.
            service.log(it, apiName, successBody.rsp, result is Result.Success<*>)
        }
        // Resumes on every path, so the awaiting caller always receives either the Success or the
        // Failure.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
