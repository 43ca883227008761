/*
 * Converts a server reply to a get-channel-list request into a Result and resumes the coroutine
 * waiting on it. The reply's baseResp header decides the outcome. A success header with a channel
 * list yields Success, and any other reply that has a header yields Failure carrying that header's
 * code and message. The result is reported and the request logged before the resume.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.GetChannelListReq
import com.yy.lpfm2.clientproto.GetChannelListResp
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

class GetChannelListSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetChannelListReq,
    private val topSid: String
) : Function1<SuccessBody<GetChannelListResp>, Unit> {
    override fun invoke(it: SuccessBody<GetChannelListResp>) {
        // With no baseResp header the method returns here: nothing is reported or logged, and this
        // callback does not resume the continuation.
        val header = it.rsp.baseResp ?: return
        val baseResp =
            if (BaseRespHelper.isSuccess(header)) (it.rsp.channelInfo?.toList()) else null
        // A success header with a null channelInfo still ends in Failure, carrying the header's
        // own code and message.
        val result: Result<List<ChannelInfo>> = baseResp?.let { channelInfo ->
            Result.Success(
                channelInfo
            )
        } ?: Result.Failure(
            header.code, header.message, null, header
        )
        // reportResult takes the whole Result, where the failure callbacks pass only an error
        // code.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        (reqParam.element as Message<*, *>?)?.let { element ->
            service.log(element, apiName, it.rsp, result is Result.Success)
        }
        continuation.resume(result)

    }
}
