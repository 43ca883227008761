/*
 * Completes a suspended IsUserTextDisabled request when the call fails. invoke reports the elapsed
 * time and error code, then logs the failure against the stored request message. It then resumes
 * the continuation with a Result.Failure value instead of throwing.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsUserTextDisabledReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class UserTextDisabledFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsUserTextDisabledReq,
    private val topSid: String) : Function1<FailureBody, Unit> {

    override fun invoke(failureBody: FailureBody) {
        // Elapsed time is wall-clock milliseconds since the send. For example, 3000 to 3150 gives
        // 150.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, failureBody)
        }
        // The resume is a normal one carrying the Failure, so the caller reads it as a value. A
        // null msg becomes an empty string.
        continuation.resumeWith(
            kotlin.Result.success(
                Result.Failure<Unit>(
                    failureBody.errorCode,
                    failureBody.msg ?: "",
                    failureBody.throwable
                )))
    }
}
