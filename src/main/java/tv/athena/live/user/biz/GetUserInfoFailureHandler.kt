/*
 * Turns a failed, timed-out or errored get-user-info request into a Result.Failure<UserInfo> for
 * the suspended caller. The handler reports latency and error code, then logs the request if
 * recorded, then resumes the continuation. Unlike the success path, this handler does not touch
 * athUserBizImpl's cache.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.UserInfo
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/** 获取用户信息：[AthUserBizImpl.getUserInfo] 超时/失败/异常 处理 */
internal class GetUserInfoFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<UserInfo>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoReq,
    private val athUserBizImpl: AthUserBizImpl
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Latency counts milliseconds from the recorded send time; a send at 800 and a failure at
        // 1100 reports 300.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        // Logging depends on the shared request holder being filled. If it is empty, only the log
        // is skipped.
        reqParam.element?.let {
            bizService.log(it, apiName, body)
        }
        // An empty string replaces a null message so callers never receive a null message.
        val failure =
            Result.Failure<UserInfo>(errorCode = body.errorCode, errorMessage = body.msg ?: "", throwable = body.throwable)
        continuation.resume(failure)
    }
}
