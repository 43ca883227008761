/*
 * Handles a transport-level failure for an exit channel request. It reports the failure's error
 * code with the elapsed time, logs the failure body when a request was recorded, and resumes the
 * waiting coroutine with a Failure. This path leaves bizImpl's channel state unchanged.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ExitChannelReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class ExitChannelFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<String>>,
    private val service: IBizService,
    private val apiName: String,
    private val bizImpl: AthChannelBizImpl,
    private val req: ExitChannelReq,
    private val topSid: String,
    outerImpl: AthChannelBizImpl
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            code = body.errorCode
        )

        reqParam.element?.apply {
            service.log(this, apiName, body)
        }
        // A null message becomes an empty string, while the error code and throwable pass through
        // as they are.
        continuation.resume(
            Result.Failure(body.errorCode, body.msg ?: "", throwable = body.throwable)
        )

    }
}
