/*
 * Success-path handler for a ban-IP response: it turns the response's baseResp into Success or
 * Failure, reports and logs that outcome, then resumes the waiting coroutine with it.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BanIpByUserReq
import com.yy.lpfm2.clientproto.BanIpByUserResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class BanIpByUserSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BanIpByUserReq,
    private val topSid: String
) : (SuccessBody<BanIpByUserResp>) -> Unit {

    override fun invoke(body: SuccessBody<BanIpByUserResp>) {
        // Without a baseResp nothing is reported, logged or resumed.
        val baseResp = body.rsp.baseResp ?: return
        val result = if (BaseRespHelper.isSuccess(baseResp)) {
            Result.Success(Unit)
        } else {
            // A non-success baseResp keeps its code and message and is attached to the Failure.
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        // Result-based reporting, unlike the failure callback's error-code report.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(
                message,
                apiName,
                body.rsp,
                result is Result.Success<*>
            )
        }

        // Resumes with the same Result that was reported and logged.
        continuation.resume(result)
    }
}
