/*
 * Creates the failure callback for the friend-info-list request. When it fires, it reports the
 * error code with the elapsed time and logs the failure if a request message was supplied. It then
 * resumes the waiting coroutine with a Failure result.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.QueryFriendInfoListReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal fun queryFriendInfoListFailureHandler(
    apiName: String,
    sendRequestStartTime: Long,
    reqParam: Message<*, *>?,
    c: CancellableContinuation<Result<*>>,
    impl: AthRelationshipBizImpl,
    outerImpl: AthRelationshipBizImpl,
    req: QueryFriendInfoListReq
): (FailureBody) -> Unit {
    return { failureBody: FailureBody ->
        val now = Date().time
        // Elapsed time is the milliseconds between the send timestamp and this callback.
        StatisticsReporter.reportCode(apiName, now - sendRequestStartTime, failureBody.errorCode)
        if (reqParam != null) {
            impl.log(reqParam, apiName, failureBody)
        }
        val result = Result.Failure<FailureBody>(
            failureBody.errorCode,
            failureBody.msg ?: "",
            failureBody.throwable
        )
        // Resuming the same continuation a second time throws IllegalStateException, so this
        // callback and the success handler must not both run for one request.
        c.resume(result)
    }
}
