/*
 * Turns a GetFriendRemark response into a result carrying the remark for a suspended caller.
 * Success needs both a zero baseResp code and a non-null remark. The result is reported with the
 * elapsed time, logged alongside the request and response, and used to resume the waiting
 * coroutine. The Ref holders are read when invoke runs.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.GetFriendRemarkReq
import com.yy.spf.proto.GetFriendRemarkResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class GetFriendRemarkSuccessHandler(private val apiName: Ref.ObjectRef<String>,
                                      private val sendRequestStartTime: Long,
                                      private val reqParam: kotlin.jvm.internal.Ref.ObjectRef<Message<*, *>?>,
                                      private val continuation: CancellableContinuation<Any?>,
                                      private val inlineBiz: AthRelationshipBizImpl,
                                      private val biz: AthRelationshipBizImpl,
                                      private val req: GetFriendRemarkReq) : Function1<SuccessBody<GetFriendRemarkResp>, Unit> {
    override fun invoke(it: SuccessBody<GetFriendRemarkResp>) {
        // With no baseResp, reporting and logging are skipped and the coroutine resumes with a
        // default Failure.
        it.rsp.baseResp?.apply {
            // Here `it` is still the SuccessBody, because apply binds baseResp as this. Code 0
            // with remark "x" gives Success("x"). Code 0 with a null remark gives Failure(0,
            // message), and code 5 gives Failure(5, message).
            val result = if (code == 0 && it.rsp.remark != null) {
                // The non-null assertion relies on the null check in the condition just above.
                Result.Success(it.rsp.remark!!)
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
