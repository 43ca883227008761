/*
 * Completes a suspended KickUser request when the call fails. invoke reports the elapsed time and
 * error code, then logs the failure against the stored request message. It then resumes the
 * continuation with a Result.Failure value instead of an exception.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.KickUserReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class KickUserFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: KickUserReq,
    private val topSid: String) : Function1<FailureBody, Unit> {

    override fun invoke(failureBody: FailureBody) {
        // Elapsed time is wall-clock milliseconds since the send. For example, 2000 to 2300 gives
        // 300.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, failureBody)
        }
        // The resume succeeds normally and carries the Failure, so the caller handles it as a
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
