/*
 * Failure path for BatchGetUserSimpleInfo: it reports the transport error code with elapsed
 * milliseconds, logs the request held in reqParam when non-null, and resumes the coroutine with a
 * Result.Failure.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class BatchGetUserSimpleInfoFailureCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserSimpleInfoReq,
    val userBizImpl: AthUserBizImpl
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, body)
        }
        // resumeWith receives kotlin.Result.success, so the awaiting code gets a Failure value
        // rather than a thrown exception; msg defaults to an empty string.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any>(body.errorCode, body.msg
            ?: "", body.throwable)))
    }
}
