/*
 * Converts a reply to a get-channel-user-by-role request into a Result and resumes the waiting
 * coroutine. The baseResp header must pass BaseRespHelper.isSuccess and the user list must be
 * present for a Success. Otherwise a Failure carries the header's code and message. The elapsed
 * time and Result are reported and the request logged before the resume.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseChannelUserList
import com.yy.lpfm2.clientproto.GetChannelUserByRoleReq
import com.yy.lpfm2.clientproto.GetChannelUserByRoleResp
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

class GetChannelUserByRoleSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetChannelUserByRoleReq,
    private val topSid: String
) : Function1<SuccessBody<GetChannelUserByRoleResp>, Unit> {
    override fun invoke(it: SuccessBody<GetChannelUserByRoleResp>) {
        // Without a baseResp header the method returns immediately, with nothing reported or
        // logged and no resume from this callback.
        val header = it.rsp.baseResp ?: return
        // On a success header the user list is copied into a new ArrayList; a null list, or a
        // failing header, gives null here.
        val baseResp = if(BaseRespHelper.isSuccess(header)) (it.rsp.user?.let { user -> ArrayList(user) }) else null
        val result: Result<List<BaseChannelUserList>> = if(baseResp != null) {
            Result.Success(
                baseResp
            )
        } else {
            // Example: a success header with user null reaches this branch, so the Failure carries
            // the success code and message.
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
        // Resume happens only after reporting and logging, and only once per invoke.
        continuation.resume(result)

    }
}
