/*
 * Turns an EnableOSPush response into a Unit result for a suspended caller. The server's baseResp
 * code decides success. That result is reported with the elapsed time, logged alongside the
 * request and response, and used to resume the waiting coroutine. The apiName and reqParam holders
 * are read when invoke runs, not when the handler is built.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.EnableOSPushReq
import com.yy.spf.proto.EnableOSPushResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class EnableOSPushSuccessHandler(private val apiName: Ref.ObjectRef<String>,
                                      private val sendRequestStartTime: Long,
                                      private val reqParam: kotlin.jvm.internal.Ref.ObjectRef<Message<*, *>?>,
                                      private val continuation: CancellableContinuation<Any?>,
                                      private val inlineBiz: AthRelationshipBizImpl,
                                      private val biz: AthRelationshipBizImpl,
                                      private val req: EnableOSPushReq) : Function1<SuccessBody<EnableOSPushResp>, Unit> {
    override fun invoke(it: SuccessBody<EnableOSPushResp>) {
        // With no baseResp, reporting and logging are skipped and the coroutine resumes with a
        // default Failure.
        it.rsp.baseResp?.apply {
            // Inside apply, code and message come from baseResp. Code 0 yields Success(Unit), and
            // code 5 yields Failure(5, message) with no throwable.
            val result = if (code == 0) {
                Result.Success(Unit)
            } else {
                Result.Failure(
                    code,
                    message,
                    null
                )
            }

            // The same Result that resumes the caller is reported, so statistics and the caller
            // always agree on the outcome.
            StatisticsReporter.reportResult(apiName.element, Date().time - sendRequestStartTime, result)
            // The boolean passed to log marks whether this response counted as a success.
            reqParam.element?.let { it1 ->
                inlineBiz.log(
                    it1,
                    apiName.element, it.rsp, result is Result.Success
                )
            }
            // Resumes exactly once per invoke; the handler must not be reused for another
            // response.
            continuation.resume(result)
        } ?: run {
            continuation.resume(Result.Failure<Unit>())
        }
    }
}
