/*
 * Turns a transport failure of the delete-friend request into a Result.Failure for the suspended
 * caller, after reporting the elapsed time with the error code and logging the request when
 * present.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.DeleteFriendReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class DeleteFriendFailureHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?, private val c: CancellableContinuation<Any?>,
                                        private val relationshipBiz: AthRelationshipBizImpl, private val outer: AthRelationshipBizImpl, private val req: DeleteFriendReq) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(
            apiName, (Date().time - sendRequestStartTime), body.errorCode
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body) }
        // The throwable is carried into the Failure alongside the code, and a null message becomes
        // an empty string.
        c.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
