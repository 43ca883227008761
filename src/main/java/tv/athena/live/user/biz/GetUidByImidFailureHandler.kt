/*
 * Turns a failed, timed-out or errored uid-by-imid request into a Result.Failure for the caller
 * suspended on the continuation. The handler reports latency and error code first, then logs the
 * request if one was recorded, and resumes last, so both side effects finish before the caller
 * continues.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUidByImidReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/** [AthUserBizImpl.getUidByImid] 超时/失败/异常 处理 */
internal class GetUidByImidFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Long>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUidByImidReq
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Latency is wall-clock milliseconds since the send; a start of 1000 and a current time of
        // 1350 reports 350.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // The request holder may still be empty; then logging is skipped but the caller is still
        // resumed.
        reqParam.element?.let {
            bizService.log(it, apiName, body)
        }
        // A null message becomes an empty string, so the failure always carries a non-null
        // message.
        val failure =
            Result.Failure<Long>(errorCode = body.errorCode, errorMessage = body.msg ?: "", throwable = body.throwable)
        continuation.resume(failure)
    }
}
