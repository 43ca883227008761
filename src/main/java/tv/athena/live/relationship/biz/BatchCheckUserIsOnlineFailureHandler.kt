/*
 * Turns a transport failure of the batch online-status check into a Result.Failure and resumes the
 * suspended caller. The time since the request was sent and the error code go to the statistics
 * reporter first, and then the request is logged if present.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BatchCheckUserIsOnlineReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class BatchCheckUserIsOnlineFailureHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                                  private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                                  private val outer: AthRelationshipBizImpl, private val req: BatchCheckUserIsOnlineReq) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(
            apiName, (Date().time - sendRequestStartTime), body.errorCode
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body) }
        // Resuming last keeps the report and the log ahead of the caller's continuation.
        c.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
