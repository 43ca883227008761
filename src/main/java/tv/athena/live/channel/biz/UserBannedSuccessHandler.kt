/*
 * Completes a suspended IsUserBanned request when a reply arrives. invoke builds a Success
 * carrying banStatus only when baseResp reports success and banStatus is present; otherwise it
 * builds a Failure from baseResp. That result is then reported, logged and used to resume the
 * continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsUserBannedReq
import com.yy.lpfm2.clientproto.IsUserBannedResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UserBannedSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsUserBannedReq,
    private val topSid: String) : Function1<SuccessBody<IsUserBannedResp>, Unit> {

    override fun invoke(successBody: SuccessBody<IsUserBannedResp>) {
        // Every step, including resuming the continuation, runs only when baseResp is non-null.
        successBody.rsp.baseResp?.let { baseResp ->
            val banStatus = successBody.rsp.banStatus
            // Both checks must pass. A successful baseResp with a null banStatus still becomes a
            // Failure, and that Failure carries baseResp's own code and message.
            val result = if (BaseRespHelper.isSuccess(baseResp) && banStatus != null) {
                Result.Success(banStatus)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            // The reported time is milliseconds since sendRequestStartTime.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                // The log's last argument is true only for a Success.
                service.log(it, apiName, successBody.rsp, result is Result.Success<*>)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
