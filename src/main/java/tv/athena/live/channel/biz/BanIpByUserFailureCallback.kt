/*
 * Failure handler for a ban-IP request: it reports the error code with elapsed time, logs the
 * request when it is a Wire message, then resumes the waiting coroutine with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BanIpByUserReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class BanIpByUserFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BanIpByUserReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        // Elapsed milliseconds since sending, e.g. sent at 1000 and failed at 1250 gives 250.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(message, apiName, body)
        }

        // A null msg becomes an empty string; the throwable is passed through.
        continuation.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
