/*
 * Completes a suspended IsChannelTextDisabled request when a reply arrives. invoke maps the
 * reply's baseResp to Result.Success carrying isDisabled, or to Result.Failure carrying the
 * server's code and message. The same result is then reported to statistics, logged with the
 * request, and used to resume the continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsChannelTextDisabledReq
import com.yy.lpfm2.clientproto.IsChannelTextDisabledResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class IsChannelTextDisabledSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsChannelTextDisabledReq,
    private val topSid: String) : Function1<SuccessBody<IsChannelTextDisabledResp>, Unit> {

    override fun invoke(successBody: SuccessBody<IsChannelTextDisabledResp>) {
        // Every step below, including resuming the continuation, runs only when baseResp is
        // non-null.
        successBody.rsp.baseResp?.let { baseResp ->
            val result = if (BaseRespHelper.isSuccess(baseResp)) {
                val isDisabled = successBody.rsp.isDisabled
                Result.Success(isDisabled)
            } else {
                // The Failure keeps the whole baseResp next to its code and message, and attaches
                // no throwable.
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            // Elapsed time is milliseconds since sendRequestStartTime. For example, 1000 to 1400
            // reports 400.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                // The log's last argument is true only for a Success result.
                service.log(it, apiName, successBody.rsp, result is Result.Success<*>)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
