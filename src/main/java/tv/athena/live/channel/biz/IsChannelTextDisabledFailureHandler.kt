/*
 * Completes a suspended IsChannelTextDisabled request when the call fails. invoke reports the
 * elapsed time and error code to statistics, then logs the failure against the stored request
 * message. It then resumes the continuation with a Result.Failure value instead of throwing.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsChannelTextDisabledReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class IsChannelTextDisabledFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsChannelTextDisabledReq,
    private val topSid: String) : Function1<FailureBody, Unit> {

    override fun invoke(failureBody: FailureBody) {
        // Elapsed time is wall-clock milliseconds since the send. For example, a start of 1000 and
        // a current time of 1250 gives 250.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, failureBody)
        }
        // The continuation resumes normally, so the awaiting caller receives the Failure as a
        // value. A null msg becomes an empty string.
        continuation.resumeWith(
            kotlin.Result.success(
                Result.Failure<Unit>(
                    failureBody.errorCode,
                    failureBody.msg ?: "",
                    failureBody.throwable
                )))
    }
}
