/*
 * Turns a current-channel reply into a Result and resumes the coroutine suspended on c. A passing
 * baseResp with a non-null sid gives Success with that sid. Every other reply that has a baseResp
 * gives Failure with the baseResp code, message and object. The result is reported, then logged
 * with its success flag, and only then resumed.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserCurrentChannelReq
import com.yy.lpfm2.clientproto.GetUserCurrentChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class GetUserCurrentChannelSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<String>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetUserCurrentChannelReq,
    private val topSid: String
) : (SuccessBody<GetUserCurrentChannelResp>)
-> Unit {
    override
    fun invoke(body: SuccessBody<GetUserCurrentChannelResp>) {
        // A reply without a baseResp is ignored entirely: there is no report, no log and no
        // resume.
        body.rsp.baseResp
            ?.also { baseRsp ->
                val sid = if (BaseRespHelper.isSuccess(baseRsp)) {
                    body.rsp.sid
                } else null
                // A baseResp that passes isSuccess but comes with a null sid still ends up as
                // Failure, carrying that baseResp's own code and message.
                val result = sid?.let { Result.Success(it) } ?: Result.Failure(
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
                    ?.also { service.log(it, apiName, body.rsp, result is Result.Success) }
                // The resume happens after reporting and logging, so both are complete when the
                // caller continues.
                c.resume(result)
            }
    }
}
