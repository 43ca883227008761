/*
 * Turns a reply to the apply-interconnect request into a Result: Success only when baseResp is
 * present and BaseRespHelper accepts it, otherwise a Failure carrying baseResp's code and message,
 * with baseResp itself as extras. The outcome is reported with its elapsed time and logged with
 * its success flag, and then it resumes the waiting coroutine.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ApplyInterconnectReq
import com.yy.lpfm2.clientproto.ApplyInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class ApplyInterconnectResponseListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ApplyInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ApplyInterconnectReq,
) : (SuccessBody<ApplyInterconnectResp>) -> Unit {
    override fun invoke(res: SuccessBody<ApplyInterconnectResp>) {
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val baseResp = res.rsp.baseResp
        val resp = res.rsp

        // A server-side rejection also arrives through this listener, so a delivered reply does
        // not always mean Success.
        val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp) && resp != null) {
            Result.Success(resp)
        } else {
            Result.Failure<ApplyInterconnectResp>(
                baseResp?.code ?: -1,
                baseResp?.message ?: "",
                null,
                extras = baseResp
            )
        }

        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        reqParam.element?.let {
            service.log(it, apiName, res.rsp, result is Result.Success<*>)
        }
        // Reporting and logging both run before the caller is resumed.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
