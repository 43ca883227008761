/*
 * Handles a transport-level failure for a fuzzy online-user query. It reports the failure's error
 * code with the elapsed time, logs the failure body when a request message was recorded, and
 * resumes the waiting coroutine with a Failure whose message defaults to an empty string.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelUser
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class FuzzyQueryOnlineUserFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<ChannelUser>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: FuzzyQueryOnlineUserReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            code = body.errorCode
        )

        reqParam.element?.apply {
            // The same failure body that was reported is passed to the log together with the
            // original request.
            service.log(this, apiName, body)
        }
        continuation.resume(
            Result.Failure(body.errorCode, body.msg ?: "", throwable = body.throwable)
        )

    }
}
