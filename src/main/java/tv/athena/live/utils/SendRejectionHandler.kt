/*
 * Turns a failure callback into a Result.Failure that resumes the waiting coroutine. Before
 * resuming, it reports the elapsed time and error code and logs the held request.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class SendRejectionHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Any?,
    private val apiName: String,
    private val getBaseResp: (body: SuccessBody<*>) -> BaseResp?,
    private val getResult: (body: SuccessBody<*>) -> Any?
) : ((FailureBody) -> Unit) {

    override fun invoke(it: FailureBody) {
        // Elapsed time is the current time minus the start time, both in epoch milliseconds. For
        // example, a start of 40 and a current time of 90 report 50.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        reqParam.element?.let { req ->
            service.log(req, apiName, it)
        }
        // A null msg becomes an empty string, and the error code and throwable are kept as they
        // arrive.
        val reqResultForReport = Result.Failure<Any?>(it.errorCode, it.msg ?: "",it.throwable)
        continuation.resume(reqResultForReport)
    }
}
