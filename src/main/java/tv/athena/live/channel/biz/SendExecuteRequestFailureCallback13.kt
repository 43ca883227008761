/*
 * Handles a failed generic request whose caller waits for a Result<Unit>. It reports the error
 * code and elapsed time, logs the request held in reqParam, and then resumes the waiting coroutine
 * with a Failure taken from the failure body.
 */
package tv.athena.live.channel.biz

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

private class SendExecuteRequestFailureCallback13<REQ : Message<*, *>, RSP : Message<*, *>>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<REQ>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val doSend: () -> RSP,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<RSP>) -> BaseResp?
) : Function1<FailureBody, Unit> {

    override operator fun invoke(it: FailureBody) {
        // Elapsed time is now minus an epoch-millisecond start time; for example, a start of 100
        // read at 160 reports 60 with the error code.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // reqParam is read when the callback fires. If it holds null, logging is skipped and the
        // resume below still runs.
        reqParam.element?.let { req ->
            service.log(
                req, apiName,
                it
            )
        }
        // The Failure is built only after reporting and logging. A null msg turns into an empty
        // string, and a continuation may be resumed only once.
        continuation.resume(
            Result.Failure(
                it.errorCode,
                it.msg ?: "",
                it.throwable
            )
        )
    }
}
