/*
 * Handles a GetBeingInvitedRecord request that came back through the failure path. The error code
 * and elapsed milliseconds go to StatisticsReporter, and the recorded request is logged when
 * present. The caller's continuation then resumes with Result.Failure.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordReq
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class GetBeingInvitedRecordFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<out Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<GetBeingInvitedRecordResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetBeingInvitedRecordReq
) : Function1<FailureBody, Unit> {
    override fun invoke(it: FailureBody) {
        // Duration is measured with Date().time, so sendRequestStartTime must be in epoch
        // milliseconds; a call started at 200 with now at 260 gives 60.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            it.errorCode
        )
        // If no request was recorded there is no log line, but the result is still delivered.
        reqParam.element?.let { param ->
            service.log(param, apiName, it)
        }
        continuation.resume(
            Result.Failure(
                errorCode = it.errorCode,
                errorMessage = it.msg ?: "",
                throwable = it.throwable
            )
        )
    }

}
