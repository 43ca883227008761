/*
 * Handles a successful transport reply to an unban request by mapping its base response to a
 * Result. When BaseRespHelper accepts the response the result is Success; otherwise it is a
 * Failure with the server's code, message and response. The outcome is reported with the elapsed
 * time, the request is logged if recorded, and the suspended caller is resumed.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UnbanUserReq
import com.yy.lpfm2.clientproto.UnbanUserResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UnbanUserSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: UnbanUserReq,
    private val topSid: String
) : ((SuccessBody<UnbanUserResp>) -> Unit) {
    override fun invoke(body: SuccessBody<UnbanUserResp>) {
        val resp = body.rsp.baseResp
        // If the reply carries no base response, nothing is reported, logged or resumed.
        if (null != resp) {
            val result = if (BaseRespHelper.isSuccess(resp)) {
                tv.athena.live.base.Result.Success(Unit)
            } else {
                tv.athena.live.base.Result.Failure(resp.code, resp.message, null, resp)
            }

            // For example, a start of 1000 and a current time of 1300 give 300 milliseconds.
            val spendTime = Date().time - sendRequestStartTime
            StatisticsReporter.reportResult(apiName, spendTime, result)
            reqParam.element?.let {
                service.log(it, apiName, body.rsp, result is Result.Success)
            }

            continuation.resume(result)
        }
    }
}
