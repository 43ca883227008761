/*
 * Handles a delivered enter-channel reply. A success code with channel info starts the heartbeat,
 * publishes the channel info and a DEFAULT notify type through biz, and completes the caller with
 * that info. Any other case completes the caller with a Failure carrying the baseResp code and
 * message. Statistics and logging always run before the caller resumes.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.EnterChannelReq
import com.yy.lpfm2.clientproto.EnterChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal inline fun enterChannelInnerSuccessHandler(
    sendRequestStartTime: Long,
    reqParam: Ref.ObjectRef<*>,
    continuation: CancellableContinuation<Any?>,
    service: IBizService,
    apiName: String,
    req: EnterChannelReq,
    topSid: String,
    biz: AthChannelBizImpl
) = { rsp: SuccessBody<EnterChannelResp> ->
    rsp.rsp.baseResp?.let { baseResp ->
        val result: Result<*> = when {
            BaseRespHelper.isSuccess(baseResp) -> {
                // A successful response without channel info is treated as a failure
                rsp.rsp.channelInfo?.let {
                    // The heartbeat uses the sid from the returned channel info rather than from
                    // the request, and it starts before the info is posted.
                    biz.startHeartbeat(it.sid)
                    biz.mutableChannelInfo.postValue(it)
                    biz.mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                    Result.Success(it)
                } ?: Result.Failure<Unit>(baseResp.code, baseResp.message, null, baseResp)
            }
            else -> {
                val errCode = baseResp.code
                Result.Failure<Unit>(errCode, baseResp.message, null, baseResp)
            }
        }

        // Duration is now minus the send time; a request sent at 8000 and answered at 8120 reports
        // 120.
        StatisticsReporter.reportResult(
            apiName,
            Date().time - sendRequestStartTime,
            result
        )
        (reqParam.element as Message<*, *>?)?.let {
            // The success flag follows the final Result, so a success code without channel info is
            // logged as failed.
            service.log(
                it,
                apiName,
                rsp.rsp,
                result is Result.Success
            )
        }
        // Resumes the caller with either the channel info or the Failure.
        continuation.resume(result)
    }
}
