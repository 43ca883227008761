/*
 * Maps a delivered user-info-by-imid response to a Result<UserInfo> in two steps. First a user
 * info is kept only when the base status passes. Then success is decided by whether that value
 * exists, so a passing status with no user info still ends as Failure. The result is reported,
 * logged with the request if present, and finally resumes the caller.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoByImidReq
import com.yy.lpfm2.clientproto.GetUserInfoByImidResp
import com.yy.lpfm2.clientproto.UserInfo
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/** [AthUserBizImpl.getUserInfoByImid] 获取用户信息 成功 处理 */
internal class GetUserInfoByImidSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<UserInfo>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoByImidReq
) : (SuccessBody<GetUserInfoByImidResp>) -> Unit {

    override fun invoke(body: SuccessBody<GetUserInfoByImidResp>) {

        // If baseResp is null, none of the steps below run and the continuation is not resumed
        // here.
        body.rsp.baseResp?.let {
            // A failing status discards any user info the response might still carry.
            val userInfo = if (BaseRespHelper.isSuccess(it)) {
                body.rsp.userInfo
            } else {
                null
            }
            // Success needs both a passing status and a non-null userInfo. A passing status
            // without userInfo yields Failure built from that same passing base code and message.
            val result =
                if (userInfo != null) {
                    Result.Success(userInfo)
                } else {
                    Result.Failure(
                        errorCode = it.code,
                        errorMessage = it.message,
                        extras = it,
                        throwable = null
                    )
                }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                // The log receives the raw response plus a flag saying whether the result was
                // Success.
                bizService.log(it, apiName, body.rsp, result is Result.Success)
            }
            // Resuming comes after reporting and logging, so the caller sees the result only once
            // both are done.
            continuation.resume(result)
        }
    }
}
