/*
 * Turns a delivered bind-channel response into a Result: success needs both a successful baseResp
 * and channel info, and that channel info becomes the value. The result is reported, logged, and
 * resumes the waiting coroutine.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BindChannelReq
import com.yy.lpfm2.clientproto.BindChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class BindChannelSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BindChannelReq,
    private val topSid: String
) : (SuccessBody<BindChannelResp>) -> Unit {

    override fun invoke(body: SuccessBody<BindChannelResp>) {
        // No baseResp means no report, log or resume.
        val baseResp = body.rsp.baseResp ?: return
        // Example: a successful baseResp with a null channelInfo still takes the Failure branch,
        // carrying baseResp's code and message.
        val result = if (BaseRespHelper.isSuccess(baseResp) && body.rsp.channelInfo != null) {
            Result.Success(body.rsp.channelInfo)
        } else {
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }
        // Elapsed time is measured from sendRequestStartTime to now.
        StatisticsReporter.reportResult(apiName,
            Date().time - sendRequestStartTime,
            result
        )

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(
                message,
                apiName,
                body.rsp,
                result is Result.Success<*>
            )
        }

        // The caller receives the channel info or the Failure.
        continuation.resume(result)
    }
}
