/*
 * Maps a delivered add-friend response to a Result<Unit> and resumes the suspended caller with it.
 * A base response code of 0 means success, and any other code becomes a failure carrying that code
 * and message. Either way the outcome is reported and logged before the caller resumes.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.AddFriendReq
import com.yy.spf.proto.AddFriendResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class AddFriendSuccessHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                     private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                     private val outer: AthRelationshipBizImpl, private val req: AddFriendReq) : (SuccessBody<AddFriendResp>) -> Unit {
    override fun invoke(body: SuccessBody<AddFriendResp>) {
        val result: Result<Unit> = body.rsp.baseResp?.let {
            if (it.code == 0) {
                Result.Success(Unit)
            } else {
                Result.Failure(it.code, it.message, null)
            }
        } ?: run {
            // no base response: resume without reporting or logging
            c.resume(Result.Failure<Unit>())
            // Returning here skips the reporting below, so the continuation is resumed only once
            // on this path.
            return
        }
        StatisticsReporter.reportResult(
            apiName, (Date().time - sendRequestStartTime), result
        )
        // The log receives whether the result is a success, so a base code of 5 logs false.
        reqParam?.let { relationshipBiz.log(it, apiName, body.rsp, result is Result.Success) }
        c.resume(result)
    }
}
