/*
 * Failure handler for a cancel-favorite-channel request: it reports the error code with time since
 * sending, logs the request when reqParam holds a Wire message, and resumes the suspended caller
 * with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.CancelFavoriteChannelReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class CancelFavoriteChannelFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: CancelFavoriteChannelReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        // E.g. a request sent at 8000 that fails at 8120 reports 120 ms.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)

        (reqParam.element as? Message<*, *>)?.also { message ->
            service.log(message, apiName, body)
        }

        // errorCode and throwable pass through unchanged; a null msg becomes an empty string.
        continuation.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
