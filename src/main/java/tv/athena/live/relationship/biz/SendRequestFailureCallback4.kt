/*
 * Completes one request as a failure. The error code and elapsed milliseconds are reported, the
 * stored request message is logged with the failure body when one exists, and the suspended caller
 * is resumed with a Result.Failure.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody

class SendRequestFailureCallback4(val apiName: Ref.ObjectRef<String>,
                                  val sendRequestStartTime: Long,
                                  val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                  val cont: CancellableContinuation<Any?>,
                                  val biz: AthRelationshipBizImpl,
                                  val doSend: () -> Unit,
                                  val getBaseResp: (SuccessBody<*>) -> BaseResp?,
                                  val getResult: (SuccessBody<*>) -> Any?,
) : (FailureBody) -> Unit {
    override fun invoke(failureBody: FailureBody) {
        // Elapsed time subtracts the stored start from the current epoch milliseconds. For
        // example, 10000 and 10030 give 30.
        StatisticsReporter.reportCode(apiName.element, Date().time - sendRequestStartTime, failureBody.errorCode)
        // A null request skips only the log. Reporting and resuming still happen.
        reqParam.element?.let { biz.log(it, apiName.element, failureBody) }
        // The resume is deliberately the final step, so that nothing runs in this callback after
        // control returns to the coroutine.
        cont.resume(Result.Failure<Unit>(failureBody.errorCode, failureBody.msg ?: "", failureBody.throwable))
    }
}
