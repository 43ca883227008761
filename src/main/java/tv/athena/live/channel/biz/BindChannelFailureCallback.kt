/*
 * Failure handler for a bind-channel request: it reports the error code and elapsed time, logs the
 * request when reqParam holds a Wire message, and resumes the suspended caller with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BindChannelReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class BindChannelFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: BindChannelReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        // Duration is now minus send time, e.g. 2000 to 2300 gives 300 ms.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(message, apiName, body)
        }

        // Resumes with Failure<Unit>; a missing msg becomes empty text.
        continuation.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
