/*
 * Finishes a LiveInterconnectHeartbeat call that reached the failure path. StatisticsReporter gets
 * the error code and elapsed milliseconds, and the service logs the request if one was captured.
 * The awaiting coroutine then resumes with Result.Failure.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class LiveInterconnectHeartbeatFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<out Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<LiveInterconnectHeartbeatResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: LiveInterconnectHeartbeatReq
) : Function1<FailureBody, Unit> {
    override fun invoke(it: FailureBody) {
        // A call started at 5000 that fails at 5120 is reported as taking 120.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            it.errorCode
        )
        reqParam.element?.let { param ->
            service.log(param, apiName, it)
        }
        // A null msg is turned into an empty string, while the throwable is forwarded as given.
        // Resuming twice would throw.
        continuation.resume(
            Result.Failure(
                errorCode = it.errorCode,
                errorMessage = it.msg ?: "",
                throwable = it.throwable
            )
        )
    }

}
