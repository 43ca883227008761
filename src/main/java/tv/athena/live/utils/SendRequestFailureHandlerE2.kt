/*
 * Ends a suspended request on failure: invoke reports the elapsed time and error code, logs the
 * failure against the request message when one is set, then resumes the waiting coroutine with
 * Result.Failure.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * 请求失败回调：上报耗时、打印日志，并以 Result.Failure 恢复协程
 */
internal class SendRequestFailureHandlerE2(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
    ) : ((FailureBody) -> Unit) {
    override fun invoke(it: FailureBody) {
        // Elapsed time is wall-clock milliseconds since sendRequestStartTime, so a start of 1000
        // and a current time of 1350 reports 350.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // The request slot may still be empty, and then logging is skipped.
        reqParam.element?.also { p ->
            service.log(p, apiName, it)
        }
        // Resuming comes last so that reporting and logging finish before the caller continues. A
        // null msg becomes an empty string.
        continuation.resume(Result.Failure<Any>(it.errorCode, it.msg ?: "", it.throwable))
    }
}
