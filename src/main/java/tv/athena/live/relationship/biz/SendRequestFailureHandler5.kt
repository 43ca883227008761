/*
 * Handles the failure callback of a send request by reporting the error code and elapsed time,
 * logging the stored request if there is one, and resuming the waiting coroutine with a failure
 * result; the class is a (FailureBody) -> Unit, so it can be passed where a failure lambda is
 * expected.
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
import tv.athena.live.request.callback.SuccessBody

internal class SendRequestFailureHandler5(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val impl: AthRelationshipBizImpl,
    private val doSend: () -> Any? ,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : (FailureBody) -> Unit {
    override operator fun invoke(failure: FailureBody) {
        // Elapsed time is the current epoch millis minus sendRequestStartTime, so for example 1250
        // - 1000 gives 250; the start time must come from the same clock.
        StatisticsReporter.reportCode(apiName.element,
            Date().time - sendRequestStartTime, failure.errorCode)
        val element = reqParam.element
        // reqParam is a mutable box that is read when the callback runs, so the log call happens
        // only if a request was stored by then.
        if (element != null) {
            impl.log(element, apiName.element, failure)
        }
        // A null msg becomes an empty string, while errorCode and throwable are passed on
        // unchanged.
        continuation.resume(Result.Failure<Unit>(failure.errorCode, failure.msg ?: "", failure.throwable))
    }

}
