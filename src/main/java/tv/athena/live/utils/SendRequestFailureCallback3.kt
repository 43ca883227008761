/*
 * Converts a failed request into a coroutine result. When invoked with a FailureBody, it reports
 * the error code with the elapsed time and logs the request if one is held. It then resumes the
 * waiting continuation with a Result.Failure built from the body.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class SendRequestFailureCallback3(
    private val sendRequestStartTime: Long, private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Result<*>>, private val thisSendRequest: IBizService,
    private val doSend: () -> Unit, private val apiName: String, private val getBaseResp: (Any) -> Any?, private val getResult: (Any) -> Any?
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        // Elapsed time is the current clock in milliseconds minus the start time, so a start of
        // 1000 and a call at 1350 reports 350.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
        (reqParam.element as Message<*, *>?)?.let {
            thisSendRequest.log(it, apiName, body)
        }
        // A null msg is replaced by an empty string, so the Failure always carries a non-null
        // message.
        val result = Result.Failure<Any?>(body.errorCode, body.msg ?: "", body.throwable)
        continuation.resume(result)
    }
}
