/*
 * Turns a failed BatchGetUserInfoColumns request into a Result.Failure for a suspended coroutine:
 * it reports the error code with elapsed time, logs the request if one was stored, then resumes
 * the continuation.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class BatchGetUserInfoColumnsFailureCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserInfoColumnsReq
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            service.log(it, apiName, body)
        }
        // The coroutine resumes normally with a Failure value rather than an exception, and a null
        // message becomes an empty string.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any>(body.errorCode, body.msg
            ?: "", body.throwable)))
    }
}
