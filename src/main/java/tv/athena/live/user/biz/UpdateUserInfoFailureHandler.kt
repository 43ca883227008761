/*
 * Turns a failed, timed-out or errored user-info upsert into a Result.Failure<Void?> for the
 * suspended caller. Latency and error code are reported first, then the request is logged if it
 * was recorded, and the continuation is resumed last with the failure.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UpsertUserInfoReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/** [AthUserBizImpl.updateUserInfo] 用户信息更新/添加 超时/失败/异常 处理 */
internal class UpdateUserInfoFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Void?>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: UpsertUserInfoReq
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Elapsed milliseconds are measured since the send; a send at 4000 and a failure at 4900
        // reports 900.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // An unfilled request holder skips only the log step.
        reqParam.element?.let {
            bizService.log(it, apiName, body)
        }
        // The failure is typed Void? to match the caller's result type. A null message becomes an
        // empty string.
        val failure =
            Result.Failure<Void?>(errorCode = body.errorCode, errorMessage = body.msg ?: "", throwable = body.throwable)
        continuation.resume(failure)
    }
}
