/*
 * Completes a suspended request when the transport reports failure. It reports the error code with
 * the time since sending, and it logs the request with the FailureBody when reqParam holds one. It
 * then resumes the continuation with a Failure, always in that order.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.report.StatisticsReporter

class FailureCallbackInvoker(
        private val sendRequestStartTime: Long,
        private val reqParam: Ref.ObjectRef<*>,
        private val continuation: CancellableContinuation<Any?>,
        private val service: IBizService,
        private val doSend: () -> Any,
        private val apiName: String,
        private val getBaseResp: (SuccessBody<*>) -> Any?,
        private val getResult: (SuccessBody<*>) -> Any?
) : (FailureBody) -> Unit {

    override fun invoke(it: FailureBody) {
        // Elapsed milliseconds are wall-clock time minus sendRequestStartTime; for example, a send
        // at 2000 and now at 2300 gives 300.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // 打印日志
        (reqParam.element as Message<*, *>?)?.let { reqResult ->
            service.log(reqResult, apiName, it)
        }
        continuation.resume(Result.Failure<Any?>(it.errorCode, it.msg
                ?: "", it.throwable))
    }
}
