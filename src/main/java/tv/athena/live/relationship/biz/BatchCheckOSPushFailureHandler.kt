/*
 * Turns a transport failure of the batch OS-push check into a Result.Failure and resumes the
 * suspended caller with it. The elapsed time and error code are reported, and the request is
 * logged when present, all before resuming.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BatchCheckOSPushReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class BatchCheckOSPushFailureHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                            private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                            private val outer: AthRelationshipBizImpl, private val req: BatchCheckOSPushReq) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(
            apiName, (Date().time - sendRequestStartTime), body.errorCode
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body) }
        // A null failure message becomes an empty string, so the Failure always carries a non-null
        // message.
        c.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
