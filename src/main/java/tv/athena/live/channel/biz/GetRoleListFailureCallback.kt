/*
 * Completes a suspended role-list request when the transport fails. It reports the elapsed
 * milliseconds and the error code, and logs the failure if a request was stored. It then resumes
 * the coroutine with a Result.Failure value, so the caller handles the error as a value and not as
 * an exception.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetRoleListReq
import com.yy.lpfm2.clientproto.RoleInfo
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class GetRoleListFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<RoleInfo>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetRoleListReq,
    private val topSid: String
) : (FailureBody) -> Unit {
    /**
     * reqParam is a shared box read only at this point. The request that gets logged is whatever
     * the sender stored before the failure came back, and if the box is still null, nothing is
     * logged.
     */
    override fun invoke(body: FailureBody) {
        // 上报错误码
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )

        // 打印返回结果
        reqParam.element?.let { service.log(it, apiName, body) }

        // 没业务错误码返回原始错误码
        continuation.resumeWith(
            kotlin.Result.success(
                Result.Failure(
                    body.errorCode,
                    body.msg ?: "",
                    body.throwable
                )
            )
        )
    }
}
