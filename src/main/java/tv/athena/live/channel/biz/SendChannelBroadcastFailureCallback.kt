/*
 * Handles a failed channel-broadcast send whose caller waits for a Result<String>. It reports the
 * error code with the elapsed time, logs the request if the shared holder has one, and then
 * resumes the waiting coroutine with a Failure.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.SendChannelBroadcastReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

private class SendChannelBroadcastFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<SendChannelBroadcastReq>,
    private val continuation: CancellableContinuation<Result<String>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: SendChannelBroadcastReq,
    private val topSid: String
) : Function1<FailureBody, Unit> {

    override operator fun invoke(it: FailureBody) {
        // sendRequestStartTime must be in the same epoch milliseconds as Date().time; for example,
        // a start of 1000 read at 1250 reports 250 with the error code.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // The request logged is the one held in reqParam at call time, not the req field. A null
        // element only skips logging, and the coroutine is still resumed.
        reqParam.element?.let { req ->
            service.log(
                req, apiName,
                it
            )
        }
        // Resuming comes last, so the caller sees the outcome only after reporting and logging. A
        // null msg becomes an empty string, and a continuation may be resumed only once per
        // request.
        continuation.resume(
            Result.Failure(
                it.errorCode,
                it.msg ?: "",
                it.throwable
            )
        )
    }
}
