/*
 * Resolves a delivered batch online-status response into a LongArray of user ids for the suspended
 * caller. Base code 0 converts onlineUids to a LongArray, so ids 7 and 9 become [7, 9], and any
 * other code becomes a Failure with that code and message. The result is reported and logged
 * before resuming.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BatchCheckUserIsOnlineReq
import com.yy.spf.proto.BatchCheckUserIsOnlineResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class BatchCheckUserIsOnlineSuccessHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                                  private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                                  private val outer: AthRelationshipBizImpl, private val req: BatchCheckUserIsOnlineReq) : (SuccessBody<BatchCheckUserIsOnlineResp>) -> Unit {
    override fun invoke(body: SuccessBody<BatchCheckUserIsOnlineResp>) {
        val result: Result<LongArray> = body.rsp.baseResp?.let {
            if (it.code == 0) {
                Result.Success(body.rsp.onlineUids.toLongArray())
            } else {
                Result.Failure(it.code, it.message, null)
            }
        } ?: run {
            // no base response: resume without reporting or logging
            c.resume(Result.Failure<LongArray>())
            // Without a base response the caller receives a Failure built from its no-argument
            // form, and no statistics are sent.
            return
        }
        StatisticsReporter.reportResult(
            apiName, (Date().time - sendRequestStartTime), result
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body.rsp, result is Result.Success) }
        c.resume(result)
    }
}
