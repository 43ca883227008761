/*
 * Resolves a delivered batch OS-push check response into a list of per-entry statuses for the
 * suspended caller. A base response code of 0 yields the batchIsEnabled entries as a List, and
 * other codes yield a Failure with that code and message. Reporting and logging happen before the
 * continuation resumes.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BatchCheckOSPushReq
import com.yy.spf.proto.BatchCheckOSPushResp
import com.yy.spf.proto.OSPushStatus
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class BatchCheckOSPushSuccessHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                            private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                            private val outer: AthRelationshipBizImpl, private val req: BatchCheckOSPushReq) : (SuccessBody<BatchCheckOSPushResp>) -> Unit {
    override fun invoke(body: SuccessBody<BatchCheckOSPushResp>) {
        val result: Result<List<OSPushStatus>> = body.rsp.baseResp?.let {
            if (it.code == 0) {
                Result.Success(body.rsp.batchIsEnabled.toList())
            } else {
                Result.Failure(it.code, it.message, null)
            }
        } ?: run {
            // no base response: resume without reporting or logging
            c.resume(Result.Failure<List<Boolean>>())
            // Returning here bypasses reporting and logging and keeps a single resume per
            // invocation.
            return
        }
        StatisticsReporter.reportResult(
            apiName, (Date().time - sendRequestStartTime), result
        )
        // Logging is skipped entirely when no request message was supplied.
        reqParam?.let { relationshipBiz.log(it, apiName, body.rsp, result is Result.Success) }
        c.resume(result)
    }
}
