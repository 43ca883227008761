/*
 * Completes a failed friend-remark update by reporting the error code with the elapsed time,
 * logging the stored request through biz, and resuming the suspended caller with a failure.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.UpdateFriendRemarkReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class UpdateFriendRemarkFailureHandler(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val biz: AthRelationshipBizImpl,
    private val bizOuter: AthRelationshipBizImpl,
    private val req: UpdateFriendRemarkReq
) : (FailureBody) -> Unit {

    override operator fun invoke(failure: FailureBody) {
        // The duration is Date().time minus sendRequestStartTime, so a start of 500 and a failure
        // at 800 report 300.
        StatisticsReporter.reportCode(apiName.element,
            Date().time - sendRequestStartTime, failure.errorCode)
        val element = reqParam.element
        // The log call is skipped when the shared reqParam box is empty at callback time.
        if (element != null) {
            biz.log(element, apiName.element, failure)
        }
        // A null msg becomes an empty string, and the code and throwable stay unchanged.
        continuation.resume(Result.Failure<Unit>(failure.errorCode, failure.msg ?: "", failure.throwable))
    }

}
