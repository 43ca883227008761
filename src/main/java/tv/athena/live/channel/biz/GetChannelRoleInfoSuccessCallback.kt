/*
 * Maps a reply to a get-channel-role-info request onto a Result<Int?> and resumes the suspended
 * coroutine with it. Only the baseResp header decides success. Unlike the other success callbacks,
 * no payload check can turn a success header into a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetChannelRoleInfoReq
import com.yy.lpfm2.clientproto.GetChannelRoleInfoResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class GetChannelRoleInfoSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetChannelRoleInfoReq,
    private val topSid: String
) : Function1<SuccessBody<GetChannelRoleInfoResp>, Unit> {
    override fun invoke(it: SuccessBody<GetChannelRoleInfoResp>) {

        // A reply without a baseResp header returns early with no report, no log and no resume
        // from this callback.
        val header = it.rsp.baseResp ?: return
        // a successful response yields maxCount as is, even when it is absent
        val result: Result<Int?> = if(BaseRespHelper.isSuccess(header)) {
            Result.Success(
                it.rsp.maxCount
            )
        } else {
            // The header is attached to the Failure as well as its code and message, so callers
            // can inspect the full server status.
            Result.Failure(
                header.code,
                header.message,
                null,
                header
            )
        }
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        (reqParam.element as Message<*, *>?)?.let { element ->
            service.log(element, apiName, it.rsp, result is Result.Success)
        }
        // The continuation is typed Any, so the waiter gets the Result untyped.
        continuation.resume(result)

    }
}
