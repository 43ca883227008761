/*
 * Turns a channel-broadcast reply into a Result<String>. Success needs both a successful base
 * response and a broadcast id, and that id becomes the value; otherwise a Failure carries the base
 * response's code and message. The outcome is reported with the elapsed time and logged with the
 * reply, and only then is the waiting coroutine resumed.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.SendChannelBroadcastReq
import com.yy.lpfm2.clientproto.SendChannelBroadcastResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

private class SendChannelBroadcastSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<SendChannelBroadcastReq>,
    private val continuation: CancellableContinuation<Result<String>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: SendChannelBroadcastReq,
    private val topSid: String
) : Function1<SuccessBody<SendChannelBroadcastResp>, Unit> {

    override operator fun invoke(it: SuccessBody<SendChannelBroadcastResp>) {
        val resp = it.rsp.baseResp ?: return
        // Both checks must pass: a successful base response without channelBroadcastId still ends
        // as a Failure with that base response's code and message.
        val result: Result<String> = if (BaseRespHelper.isSuccess(resp) && it.rsp.channelBroadcastId != null) {
            // The !! relies on the null test in the condition just above.
            Result.Success(it.rsp.channelBroadcastId!!)
        } else {
            Result.Failure(resp.code, resp.message, null, resp)
        }
        // reportResult gets the finished Result, so the statistics record the same outcome the
        // caller receives.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        // The success flag passed to log is the kind of the Result, not the raw base code, so a
        // reply with no broadcast id is logged as a failure.
        reqParam.element?.let { req ->
            service.log(
                req, apiName,
                it.rsp, result is Result.Success
            )
        }
        // The coroutine is resumed after reporting and logging.
        continuation.resume(result)
    }
}
