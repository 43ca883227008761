/*
 * Handles a transport error for an unban request. It reports the error code with the elapsed time,
 * logs the request when one was recorded, and resumes the suspended caller with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UnbanUserReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class UnbanUserFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: UnbanUserReq,
    private val topSid: String
) : ((FailureBody) -> Unit) {
    override fun invoke(failure: FailureBody) {
        // Milliseconds from sendRequestStartTime until this failure arrives, e.g. 1000 to 1400
        // gives 400.
        val spendTime = Date().time - sendRequestStartTime
        StatisticsReporter.reportCode(apiName, spendTime, failure.errorCode)
        reqParam.element?.let {
            service.log(it, apiName, failure)
        }
        // A null message is replaced by empty text, and the code and throwable pass through.
        val result = tv.athena.live.base.Result.Failure<Unit>(failure.errorCode, failure.msg ?: "", failure.throwable)
        continuation.resume(result)

    }
}
