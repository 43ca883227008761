/*
 * Completes a suspended IsUserBanned request when the call fails. invoke reports the elapsed time
 * and error code, then logs the failure against the stored request message. It then resumes the
 * continuation with a Result.Failure value, so no exception reaches the caller.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.IsUserBannedReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class UserBannedFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: IsUserBannedReq,
    private val topSid: String) : Function1<FailureBody, Unit> {

    override fun invoke(failureBody: FailureBody) {
        // Elapsed time is milliseconds between sendRequestStartTime and now. For example, 500 to
        // 820 gives 320.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failureBody.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, failureBody)
        }
        // The continuation resumes normally, carrying the Failure. A null msg becomes an empty
        // string.
        continuation.resumeWith(
            kotlin.Result.success(
                Result.Failure<Unit>(
                    failureBody.errorCode,
                    failureBody.msg ?: "",
                    failureBody.throwable
                )))
    }
}
