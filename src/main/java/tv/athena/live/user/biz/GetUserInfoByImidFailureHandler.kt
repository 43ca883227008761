/*
 * Turns a failed, timed-out or errored user-info-by-imid request into a Result.Failure<UserInfo>
 * for the suspended caller. The elapsed time and error code are reported first, then the request
 * is logged if it was recorded. Only after that is the continuation resumed with the failure.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoByImidReq
import com.yy.lpfm2.clientproto.UserInfo
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/** [AthUserBizImpl.getUserInfoByImid] 获取用户信息 超时/失败/异常 处理 */
internal class GetUserInfoByImidFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<UserInfo>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoByImidReq
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Elapsed time is measured from the recorded send time; a send at 5000 and a failure at
        // 5200 reports 200.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // With no recorded request, logging is skipped and only the report and resume happen.
        reqParam.element?.let {
            bizService.log(it, apiName, body)
        }
        // A missing message is replaced by an empty string; the throwable is passed through as
        // given, possibly null.
        val failure =
            Result.Failure<UserInfo>(errorCode = body.errorCode, errorMessage = body.msg ?: "", throwable = body.throwable)
        continuation.resume(failure)
    }
}
