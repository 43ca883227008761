/*
 * Turns a transport failure of the close-interconnect request into a Result.Failure carrying the
 * error code, the message (empty when null) and the throwable, after reporting and logging it.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.CloseLiveInterconnectReq
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class CloseLiveInterconnectFailureListener(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<CloseLiveInterconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: CloseLiveInterconnectReq,
) : (FailureBody) -> Unit {
    override fun invoke(error: FailureBody) {
        // Reports the failure code with the milliseconds elapsed since the request was sent.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, error.errorCode)
        // Logs only when the shared holder received the request parameters.
        reqParam.element?.let {
            service.log(it, apiName, error)
        }

        val result = Result.Failure<CloseLiveInterconnectResp>(
            error.errorCode,
            error.msg ?: "",
            error.throwable
        )
        // The failure is delivered as a value, so the awaiting coroutine resumes without an
        // exception.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
