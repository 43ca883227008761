/*
 * Turns a successful transport reply to an exit channel request into a Result<String> and resumes
 * the waiting coroutine with it. If the base response succeeds and has a non-null extend field,
 * the handler clears bizImpl's channel info and resets the notify type to DEFAULT. Every other
 * case becomes a Failure with the base response code and message, and the channel state is left as
 * it was. Reporting and logging both happen before the continuation resumes.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ExitChannelReq
import com.yy.lpfm2.clientproto.ExitChannelResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class ExitChannelResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<String>>,
    private val service: IBizService,
    private val apiName: String,
    private val bizImpl: AthChannelBizImpl,
    private val req: ExitChannelReq,
    private val topSid: String,
    outerImpl: AthChannelBizImpl
) : (SuccessBody<ExitChannelResp>) -> Unit {

    override fun invoke(body: SuccessBody<ExitChannelResp>) {
        // A response without a base response leaves the continuation untouched
        val baseResp = body.rsp.baseResp ?: return
        val result: Result<String> = if (BaseRespHelper.isSuccess(baseResp)) {
            // Success also needs extend to be present, so a success code without extend is still
            // turned into a Failure.
            val data = body.rsp.extend
            if (data != null) {
                // Posting null clears the stored channel info.
                bizImpl.mutableChannelInfo.postValue(null)
                bizImpl.mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                Result.Success(data)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
        } else {
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        StatisticsReporter.reportResult(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            result = result
        )

        // The success flag given to log follows the final Result rather than the raw base response
        // code.
        reqParam.element?.apply {
            service.log(this, apiName, body.rsp, result is Result.Success)
        }
        continuation.resume(result)

    }
}
