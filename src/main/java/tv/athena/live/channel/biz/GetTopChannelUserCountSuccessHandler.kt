/*
 * Turns a top-channel user-count reply into a Result and resumes the coroutine suspended on c with
 * it. The reply counts as Success only when its baseResp passes BaseRespHelper.isSuccess, and then
 * it carries the reply's count. Otherwise Failure carries the baseResp code, message and the
 * baseResp itself. The result is reported with the elapsed time and logged before resuming.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetTopChannelUserCountReq
import com.yy.lpfm2.clientproto.GetTopChannelUserCountResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class GetTopChannelUserCountSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<Int>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetTopChannelUserCountReq,
    private val topSid: String
) : (SuccessBody<GetTopChannelUserCountResp>)
-> Unit {
    override
    fun invoke(body: SuccessBody<GetTopChannelUserCountResp>) {
        // When baseResp is null the whole block is skipped, so nothing is reported, logged or
        // resumed for that reply.
        body.rsp.baseResp?.also { baseRsp ->
            val result = if (BaseRespHelper.isSuccess(baseRsp)) {
                Result.Success(
                    body.rsp.count
                )
            } else {
                Result.Failure(
                    baseRsp.code,
                    baseRsp.message,
                    null,
                    baseRsp
                )
            }
            // Elapsed time is Date().time minus sendRequestStartTime in milliseconds; for example,
            // a start of 1000 and a finish of 1250 reports 250.
            StatisticsReporter.reportResult(
                apiName, Date().time - sendRequestStartTime,
                result
            )
            (reqParam.element as Message<*, *>?)
                ?.also {
                    service.log(it, apiName, body.rsp, result is Result.Success)
                }
            c.resume(result)
        }
    }
}
