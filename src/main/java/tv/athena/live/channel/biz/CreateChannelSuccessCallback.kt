/*
 * Converts the server's reply to a create-channel call into a Result<ChannelInfo> for a suspended
 * coroutine. A Success requires both a successful baseResp and the created channel's info. The
 * result is reported with the elapsed time, logged with the response, and then passed to the
 * continuation c.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.CreateChannelReq
import com.yy.lpfm2.clientproto.CreateChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/**
 * Handles a successful response to a create-channel request; succeeds only when the response
 * carries the created channel's info.
 */
class CreateChannelSuccessCallback(private val sendRequestStartTime: Long,
                                   private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                   private val c: CancellableContinuation<Result<ChannelInfo>>,
                                   private val thisSendRequest: IBizService,
                                   private val apiName: String,
                                   private val req: CreateChannelReq,
                                   private val topSid: String)
    : ((SuccessBody<CreateChannelResp>) -> Unit) {


    override fun invoke(it: SuccessBody<CreateChannelResp>) {
        // With a null baseResp the block is skipped, so nothing is reported or logged and c is not
        // resumed here.
        it.rsp.baseResp?.let { baseResp: BaseResp ->
            val channelInfo = it.rsp.channelInfo
            // If isSuccess holds but channelInfo is null, the result is still a Failure, built
            // from that same success baseResp's code and message.
            val result: Result<ChannelInfo> = if (BaseRespHelper.isSuccess(baseResp)
                && channelInfo != null) {
                Result.Success(channelInfo)
            } else {
                // No throwable is attached; the baseResp is passed whole as the last argument.
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )
            // The request is logged only when reqParam.element is set; the flag is true only for a
            // Success.
            reqParam.element?.let { rp ->
                thisSendRequest.log(rp, apiName, it.rsp, result is Result.Success)
            }

            // Reporting and logging are finished before the suspended caller can run again.
            c.resume(result)

        }
    }

}
