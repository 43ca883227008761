/*
 * Turns a transport failure of the receive-invite report into a Result.Failure with the error
 * code, the message (empty when null) and the throwable. It reports the code and logs the captured
 * request first, then resumes the coroutine suspended in reportReceiveInvite.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class ReportReceiveInviteFailureListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ReportReceiveInviteLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ReportReceiveInviteLiveInterconnectReq,
) : (FailureBody) -> Unit {
    override fun invoke(error: FailureBody) {
        // Time is in elapsed milliseconds: a request sent at 5000 that fails at 5400 is reported
        // as 400.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, error.errorCode)
        reqParam.element?.let {
            service.log(it, apiName, error)
        }

        val result = Result.Failure<ReportReceiveInviteLiveInterconnectResp>(
            error.errorCode,
            error.msg ?: "",
            error.throwable
        )
        // The failure is delivered as a value, so the suspended caller resumes normally instead of
        // throwing.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
