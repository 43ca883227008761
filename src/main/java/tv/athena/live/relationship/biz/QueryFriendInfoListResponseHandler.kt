/*
 * Creates the success callback for the friend-info-list request. It turns the server's baseResp
 * code into either a Success holding the friend list or a Failure. It reports that outcome with
 * the elapsed time, logs it when a request message exists, and resumes the suspended caller.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.QueryFriendInfoListReq
import com.yy.spf.proto.QueryFriendInfoListResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal fun queryFriendInfoListResponseHandler(
    apiName: String,
    sendRequestStartTime: Long,
    reqParam: Message<*, *>?,
    c: CancellableContinuation<Result<*>>,
    impl: AthRelationshipBizImpl,
    outerImpl: AthRelationshipBizImpl,
    req: QueryFriendInfoListReq
): (SuccessBody<QueryFriendInfoListResp>) -> Unit {
    // If the response carries no baseResp, the caller resumes with a default Failure, and nothing
    // is reported or logged.
    return { successBody: SuccessBody<QueryFriendInfoListResp> ->
        successBody.rsp.baseResp?.let {
            val friendInfos = successBody.rsp.friendInfos.toList()
            // Only code 0 counts as success; for example, code 0 yields Success(friendInfos),
            // while code 5 yields Failure(5, message) with no throwable.
            val result = if (it.code == 0 && friendInfos != null) {
                Result.Success(friendInfos)
            } else {
                Result.Failure<Unit>(it.code, it.message, null)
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
