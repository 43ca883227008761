/*
 * Reports, logs and resumes a failed BatchGetUserInfo request as a Result.Failure built from the
 * transport's error code, message and throwable.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class BatchGetUserInfoFailureCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserInfoReq,
    val userBizImpl: AthUserBizImpl
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Latency is measured when the callback runs, so sendRequestStartTime must be in epoch
        // milliseconds like Date().time.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            // reqParam is read now, not at construction, so a request stored into the ref after
            // this callback was built still gets logged.
            service.log(it, apiName, body)
        }
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any>(body.errorCode, body.msg
            ?: "", body.throwable)))
    }
}
