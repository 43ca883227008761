/*
 * Turns a server reply to a get-channel request into a Result<ChannelInfo> and resumes the waiting
 * coroutine. The outcome is Success only when the baseResp header passes BaseRespHelper.isSuccess
 * and channelInfo is present. Otherwise it is Failure with the header's code and message.
 * Statistics and logging run before the resume.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.GetChannelReq
import com.yy.lpfm2.clientproto.GetChannelResp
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

class GetChannelSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetChannelReq,
    private val topSid: String
) : Function1<SuccessBody<GetChannelResp>, Unit> {
    override fun invoke(it: SuccessBody<GetChannelResp>) {
        // A missing header ends invoke here; nothing is reported or logged and this callback does
        // not resume the continuation.
        val header = it.rsp.baseResp ?: return
        val baseResp =
            if (BaseRespHelper.isSuccess(header)) it.rsp.channelInfo else null
        // Example: a success header with channelInfo null falls through the elvis to Failure,
        // carrying the success code.
        val result: Result<ChannelInfo> = baseResp?.let { channelInfo ->
            Result.Success(channelInfo)
        } ?: Result.Failure(
            header.code, header.message, null, header
        )
        // The elapsed time is now minus sendRequestStartTime on the same clock.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        (reqParam.element as Message<*, *>?)?.let { element ->
            service.log(element, apiName, it.rsp, result is Result.Success)
        }
        continuation.resume(result)

    }
}
