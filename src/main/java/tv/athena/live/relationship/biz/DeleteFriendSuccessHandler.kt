/*
 * Maps a delivered delete-friend response to a Result<Unit> and resumes the suspended caller. A
 * base response code of 0 is success, and any other code becomes a Failure with that code and
 * message, so code 3 gives Failure(3, message). The outcome is reported and logged, then the
 * caller resumes.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.DeleteFriendReq
import com.yy.spf.proto.DeleteFriendResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class DeleteFriendSuccessHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?,
                                        private val c: CancellableContinuation<Any?>, private val relationshipBiz: AthRelationshipBizImpl,
                                        private val outer: AthRelationshipBizImpl, private val req: DeleteFriendReq) : (SuccessBody<DeleteFriendResp>) -> Unit {
    override fun invoke(body: SuccessBody<DeleteFriendResp>) {
        val result: Result<Unit> = body.rsp.baseResp?.let {
            if (it.code == 0) {
                Result.Success(Unit)
            } else {
                Result.Failure(it.code, it.message, null)
            }
        } ?: run {
            // no base response: resume without reporting or logging
            c.resume(Result.Failure<Unit>())
            // The early return prevents the second resume below, which would otherwise run on an
            // already resumed continuation.
            return
        }
        StatisticsReporter.reportResult(
            apiName, (Date().time - sendRequestStartTime), result
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body.rsp, result is Result.Success) }
        c.resume(result)
    }
}
