/*
 * Turns a delivered reply to the enable-channel-text request into a Result<Unit>, reports it with
 * the elapsed time, logs it against the captured request message and then resumes the suspended
 * caller. The returned lambda is the callback, and its steps run in that order, so statistics and
 * logging are finished before the caller continues.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.EnableChannelTextReq
import com.yy.lpfm2.clientproto.EnableChannelTextResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal inline fun enableChannelTextSuccessHandler(
    sendRequestStartTime: Long,
    reqParam: Ref.ObjectRef<*>,
    continuation: CancellableContinuation<Any?>,
    service: IBizService,
    apiName: String,
    req: EnableChannelTextReq,
    topSid: String
) = { rsp: SuccessBody<EnableChannelTextResp> ->
    rsp.rsp.baseResp?.let { baseResp ->
        val result: Result<Unit> = when {
            // Success is judged by the server's baseResp rather than by delivery, so a delivered
            // reply with a non-success code still becomes a Failure that keeps the baseResp.
            BaseRespHelper.isSuccess(baseResp) -> {
                Result.Success(Unit)
            }
            else -> {
                val errCode = baseResp.code
                Result.Failure(errCode, baseResp.message, null, baseResp)
            }
        }
        // Elapsed time is the current wall-clock milliseconds minus the send time; for example,
        // sent at 1000 and answered at 1250 gives 250.
        StatisticsReporter.reportResult(
            apiName,
            Date().time - sendRequestStartTime,
            result
        )
        (reqParam.element as Message<*, *>?)?.let {
            service.log(
                it,
                apiName,
                rsp.rsp,
                result is Result.Success
            )
        }
        continuation.resume(result)
    }
}
