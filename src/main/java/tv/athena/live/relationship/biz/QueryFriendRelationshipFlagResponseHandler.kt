/*
 * Creates the success callback for the relationship-flag query. It reads the flag and baseResp
 * from the response and chooses Success or Failure. It reports the outcome with the elapsed time,
 * logs it when a request message is present, and resumes the waiting coroutine.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BaseResp
import com.yy.spf.proto.QueryFriendRelationshipFlagReq
import com.yy.spf.proto.QueryFriendRelationshipFlagResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal fun queryFriendRelationshipFlagResponseHandler(
    apiName: String,
    sendRequestStartTime: Long,
    reqParam: Message<*, *>?,
    c: CancellableContinuation<Result<*>>,
    impl: AthRelationshipBizImpl,
    outerImpl: AthRelationshipBizImpl,
    req: QueryFriendRelationshipFlagReq
): (SuccessBody<QueryFriendRelationshipFlagResp>) -> Unit {
    // A response without baseResp resumes the caller with a default Failure and skips both the
    // report and the log.
    return { successBody: SuccessBody<QueryFriendRelationshipFlagResp> ->
        successBody.rsp.baseResp?.let { baseResp: BaseResp ->
            val flag = successBody.rsp.flag
            // Success needs both code 0 and a present flag; for example, code 0 with no flag still
            // yields Failure(0, message).
            val result = if (baseResp.code == 0 && flag != null) {
                Result.Success(flag)
            } else {
                Result.Failure<Unit>(baseResp.code, baseResp.message, null)
            }
            val now = Date().time
            StatisticsReporter.reportResult(apiName, now - sendRequestStartTime, result)
            if (reqParam != null) {
                impl.log(reqParam, apiName, successBody.rsp, result is Result.Success)
            }
            c.resume(result)
        } ?: c.resume(Result.Failure<Any>())
    }
}
