/*
 * Turns a transport failure of the add-friend request into a Result.Failure for the suspended
 * caller. Reporting and logging run before the continuation is resumed, so both finish before the
 * caller continues.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.AddFriendReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class AddFriendFailureHandler(private val apiName: String, private val sendRequestStartTime: Long, private val reqParam: Message<*, *>?, private val c: CancellableContinuation<Any?>,
                                     private val relationshipBiz: AthRelationshipBizImpl, private val outer: AthRelationshipBizImpl, private val req: AddFriendReq) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Elapsed time is the wall-clock millisecond gap: a start of 1000 and a current time of
        // 1250 reports 250.
        StatisticsReporter.reportCode(
            apiName, (Date().time - sendRequestStartTime), body.errorCode
        )
        reqParam?.let { relationshipBiz.log(it, apiName, body) }
        c.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
