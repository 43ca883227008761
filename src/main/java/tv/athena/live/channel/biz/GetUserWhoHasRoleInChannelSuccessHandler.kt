/*
 * Turns a reply listing the channel users who hold a role into a Result and resumes the coroutine
 * suspended on c. The users are taken only when baseResp passes BaseRespHelper.isSuccess. A
 * failing baseResp or a null user list yields Failure with the baseResp code, message and object.
 * The result is reported with the elapsed time and logged with a success flag before the resume.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelUser
import com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelReq
import com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class GetUserWhoHasRoleInChannelSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<List<ChannelUser>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetUserWhoHasRoleInChannelReq,
    private val topSid: String
) : (SuccessBody<GetUserWhoHasRoleInChannelResp>)
-> Unit {
    override
    fun invoke(body: SuccessBody<GetUserWhoHasRoleInChannelResp>) {
        // If baseResp is null the block is skipped, so this reply is neither reported, logged nor
        // resumed.
        body.rsp.baseResp?.also { baseRsp ->
            val channelUserList = if (BaseRespHelper.isSuccess(baseRsp)) {
                // channelUser is copied into a List with toList. An empty one gives Success with
                // no users; only null leads to Failure.
                body.rsp.channelUser?.toList()
            } else null
            val result = channelUserList?.let { Result.Success(it) } ?: Result.Failure(
                baseRsp.code,
                baseRsp.message,
                null,
                baseRsp
            )
            StatisticsReporter.reportResult(
                apiName, Date().time - sendRequestStartTime,
                result
            )
            (reqParam.element as Message<*, *>?)
                ?.also {
                    // The last argument tells the log whether the built result is a Success.
                    service.log(
                        it,
                        apiName,
                        body.rsp,
                        result is Result.Success
                    )
                }
            // Resuming last means the report and log are complete before the awaiting coroutine
            // sees the result.
            c.resume(result)
        }
    }
}
