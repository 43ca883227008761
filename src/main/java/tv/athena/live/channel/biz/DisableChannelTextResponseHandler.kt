/*
 * Handles a reply to a disable-channel-text request by turning the response's base status into a
 * Result. It reports that Result with the elapsed time, logs it against the captured request
 * message, and resumes the suspended caller. Each handler wraps one continuation, so invoke must
 * run at most once, because resuming a CancellableContinuation a second time throws.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.DisableChannelTextReq
import com.yy.lpfm2.clientproto.DisableChannelTextResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

private class DisableChannelTextResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: DisableChannelTextReq,
    private val topSid: String
) : (SuccessBody<DisableChannelTextResp>) -> Unit {

    override fun invoke(body: SuccessBody<DisableChannelTextResp>) {
        body.rsp.baseResp?.also {
            val result: Result<Unit> = if (BaseRespHelper.isSuccess(it)) {
                Result.Success(Unit)
            } else {
                Result.Failure(it.code, it.message, null, it)
            }
            // Elapsed time is measured from the send timestamp: a request sent at 1000 ms and
            // answered at 1250 ms reports 250 ms.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.apply {
                service.log(this, apiName, body.rsp, result is Result.Success)
            }
            continuation.resume(result)
        }
    }
}
