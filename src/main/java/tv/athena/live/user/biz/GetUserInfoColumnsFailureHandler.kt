/*
 * Turns a failed, timed-out or errored user-info-columns request into a Result.Failure over a
 * string map for the suspended caller. The handler reports latency with the error code, logs the
 * request when one was recorded, and resumes the continuation last with the failure.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoColumnsReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/** [AthUserBizImpl.getUserInfoColumns] 获取用户信息字段 超时/失败/异常 处理 */
internal class GetUserInfoColumnsFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Map<String, String>>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoColumnsReq
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Reported latency is current time minus send time in milliseconds; a send at 2000 and a
        // failure at 2600 reports 600.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // An empty request holder only skips the log; reporting and resuming still happen.
        reqParam.element?.let {
            bizService.log(it, apiName, body)
        }
        // A null message is turned into an empty string, while the error code and throwable pass
        // through unchanged.
        val failure =
            Result.Failure<Map<String, String>>(errorCode = body.errorCode, errorMessage = body.msg ?: "", throwable = body.throwable)
        continuation.resume(failure)
    }
}
