/*
 * Creates the failure callback for the relationship-flag query. On a transport-level failure it
 * records the error code and latency and logs against the request when one is given. It then hands
 * a Failure back to the suspended caller.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.QueryFriendRelationshipFlagReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal fun queryFriendRelationshipFlagFailureHandler(
    apiName: String,
    sendRequestStartTime: Long,
    reqParam: Message<*, *>?,
    c: CancellableContinuation<Result<*>>,
    impl: AthRelationshipBizImpl,
    outerImpl: AthRelationshipBizImpl,
    req: QueryFriendRelationshipFlagReq
): (FailureBody) -> Unit {
    return { failureBody: FailureBody ->
        val now = Date().time
        StatisticsReporter.reportCode(apiName, now - sendRequestStartTime, failureBody.errorCode)
        if (reqParam != null) {
            impl.log(reqParam, apiName, failureBody)
        }
        // A null message becomes an empty string, while the error code and throwable pass through
        // unchanged.
        val result = Result.Failure<FailureBody>(
            failureBody.errorCode,
            failureBody.msg ?: "",
            failureBody.throwable
        )
        c.resume(result)
    }
}
