/*
 * Turns a transport failure of the apply-interconnect request into a Result.Failure. It first
 * reports the error code with the elapsed milliseconds and logs the captured request when there is
 * one, then resumes the waiting coroutine.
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
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class ApplyInterconnectFailureListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ApplyInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ApplyInterconnectReq,
) : (FailureBody) -> Unit {
    override fun invoke(error: FailureBody) {
        // Elapsed time is in milliseconds: a request sent at 1000 that fails at 1250 is reported
        // as 250.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, error.errorCode)
        reqParam.element?.let {
            service.log(it, apiName, error)
        }

        val result = Result.Failure<ApplyInterconnectResp>(
            error.errorCode,
            error.msg ?: "",
            error.throwable
        )
        // Resuming with a successful kotlin.Result hands the failure back as a value, so the
        // caller sees no exception.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
