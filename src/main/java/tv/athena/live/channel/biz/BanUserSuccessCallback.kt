/*
 * Handles a delivered ban-user response: BaseRespHelper decides Success or Failure from baseResp,
 * the outcome is reported and logged, and the suspended caller resumes with it.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BanUserReq
import com.yy.lpfm2.clientproto.BanUserResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class BanUserSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BanUserReq,
    private val topSid: String
) : (SuccessBody<BanUserResp>) -> Unit {

    override fun invoke(body: SuccessBody<BanUserResp>) {
        // A response lacking baseResp ends here with no report, log or resume.
        val baseResp = body.rsp.baseResp ?: return
        val result = if (BaseRespHelper.isSuccess(baseResp)) {
            // A success carries only Unit; no response payload is read.
            Result.Success(Unit)
        } else {
            // The third argument, which holds the throwable on the failure path, is null here;
            // baseResp rides along.
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(
                message,
                apiName,
                body.rsp,
                result is Result.Success<*>
            )
        }

        // The resumed value matches what was reported.
        continuation.resume(result)
    }
}
