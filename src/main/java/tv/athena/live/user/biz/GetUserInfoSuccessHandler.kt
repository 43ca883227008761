/*
 * Maps a delivered get-user-info response to a Result<UserInfo>. On a passing status with user
 * info present, it stores that info in athUserBizImpl's cache under its uid before returning
 * Success. A passing status without info, or a failing status, yields Failure built from the base
 * response. The result is then reported and logged with the request if present, and the caller
 * resumes last.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoResp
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

/** 获取用户信息：[AthUserBizImpl.getUserInfo] 成功 处理，成功时写入缓存 */
internal class GetUserInfoSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<UserInfo>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoReq,
    private val athUserBizImpl: AthUserBizImpl
) : (SuccessBody<GetUserInfoResp>) -> Unit {

    override fun invoke(body: SuccessBody<GetUserInfoResp>) {

        // A response without baseResp runs none of this, so nothing is cached and the caller is
        // not resumed here.
        body.rsp.baseResp?.let {
            val result = if (BaseRespHelper.isSuccess(it)) {
                // The cache key is the uid inside the returned info, not anything in req. If
                // userInfo is null, the expression falls to the Failure after the elvis operator
                // and nothing is cached.
                body.rsp.userInfo?.let { info ->
                    athUserBizImpl.cache.put(info.uid, info)
                    Result.Success(info)
                } ?: Result.Failure(
                    errorCode = it.code,
                    errorMessage = it.message,
                    extras = it,
                    throwable = null
                )
            } else {
                // A failing status never reaches the cache, even if the response carries user
                // info.
                Result.Failure(
                    errorCode = it.code,
                    errorMessage = it.message,
                    extras = it,
                    throwable = null
                )
            }
            // The cache write has already happened by now, so it is in place before reporting,
            // logging or resuming.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let { param ->
                bizService.log(param, apiName, body.rsp, result is Result.Success)
            }
            // The caller resumes only after the cache, the report and the log have all been
            // handled.
            continuation.resume(result)
        }
    }
}
