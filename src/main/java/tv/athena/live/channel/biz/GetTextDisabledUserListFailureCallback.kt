/*
 * Completes a suspended text-disabled-user-list request when the transport fails. It reports the
 * elapsed time and error code, and logs the failure if a request was stored. It then resumes the
 * coroutine with a Result.Failure value inside a successful resume, so no exception reaches the
 * caller.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetTextDisabledUserListReq
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class GetTextDisabledUserListFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<Long>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetTextDisabledUserListReq,
    private val topSid: String
) : (FailureBody) -> Unit {
    /**
     * The reported latency is wall-clock Date().time minus the stored start. For example, a start
     * of 2000 and a failure at 2600 reports 600 milliseconds.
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
