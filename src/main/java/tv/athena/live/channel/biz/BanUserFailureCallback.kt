/*
 * Failure handler for a ban-user request: it reports the error code and time since sending, logs
 * the request if the holder has a Wire message, and resumes the suspended caller with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BanUserReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class BanUserFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BanUserReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        // Elapsed time, e.g. start 5000 and now 5400 give 400 ms.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(message, apiName, body)
        }

        // The Failure keeps errorCode and throwable; a null msg is sent as an empty string.
        continuation.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
