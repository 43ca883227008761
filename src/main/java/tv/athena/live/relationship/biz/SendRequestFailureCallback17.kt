/*
 * Handles a failed request: it reports the error code and elapsed time, logs when a request
 * message was stored, then resumes the suspended caller with a Failure. The Ref holders are read
 * only when this callback fires, so they carry whatever the caller stored before the response.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BaseResp

import java.util.Date

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

// Reports and logs a failed request, then resumes the waiting request with a Failure.
internal class SendRequestFailureCallback17<T : Any>(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<*>>,
    private val biz: AthRelationshipBizImpl,
    private val doSend: () -> Result<*>,
    private val getBaseResp: (tv.athena.live.request.callback.SuccessBody<*>) -> BaseResp?,
    private val getResult: (tv.athena.live.request.callback.SuccessBody<*>) -> T?
) : Function1<FailureBody, Unit> {
    override fun invoke(body: FailureBody) {
        // Elapsed time is in wall-clock milliseconds, so a start at 1000 and a failure at 1250
        // reports 250.
        StatisticsReporter.reportCode(apiName.element, Date().time - sendRequestStartTime, body.errorCode)
        reqParam.element?.let {
            biz.log(it, apiName.element, body)
        }
        // A null message becomes an empty string; resuming comes last, and resuming the same
        // continuation a second time would throw.
        continuation.resume(Result.Failure<T>(body.errorCode, body.msg ?: "", body.throwable))
    }
}
