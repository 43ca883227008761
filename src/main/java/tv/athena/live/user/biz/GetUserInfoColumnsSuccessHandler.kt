/*
 * Maps a delivered user-info-columns response to a Result holding a string-to-string map. The data
 * map is kept only when the base status passes. Success then depends on that map being non-null,
 * and any other case becomes Failure carrying the base code, message and base response. The result
 * is reported, logged with the request if present, and passed to the suspended caller last.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.GetUserInfoColumnsResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/** [AthUserBizImpl.getUserInfoColumns] 获取用户信息字段 成功 处理 */
internal class GetUserInfoColumnsSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Map<String, String>>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUserInfoColumnsReq
) : (SuccessBody<GetUserInfoColumnsResp>) -> Unit {

    override fun invoke(body: SuccessBody<GetUserInfoColumnsResp>) {

        // Without a baseResp nothing below runs, so this handler does not resume the caller for
        // such a response.
        body.rsp.baseResp?.let {
            // A failing status drops the data even if the response still contains some.
            val data = if (BaseRespHelper.isSuccess(it)) {
                body.rsp.data_
            } else {
                null
            }
            // Only null is rejected, so an empty map with a passing status still counts as
            // Success.
            val result =
                if (data != null) {
                    Result.Success(data)
                } else {
                    // The Failure here can come from a failing status or from a passing status
                    // with null data. In both cases it reuses the base code and message.
                    Result.Failure(
                        errorCode = it.code,
                        errorMessage = it.message,
                        extras = it,
                        throwable = null
                    )
                }
            // The same result object is reported, logged and resumed, so all three agree on
            // success or failure.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                bizService.log(it, apiName, body.rsp, result is Result.Success)
            }
            continuation.resume(result)
        }
    }
}
