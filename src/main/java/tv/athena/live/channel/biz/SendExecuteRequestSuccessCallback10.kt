/*
 * Maps a typed reply to a Result<Unit> through the caller-supplied getBaseResp. It reports the
 * outcome with the elapsed time, logs the request and reply with the success flag, and resumes the
 * waiting coroutine. Each reply therefore leads to exactly one resume.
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
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

private class SendExecuteRequestSuccessCallback10<REQ : Message<*, *>, RSP : Message<*, *>>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<REQ>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val doSend: () -> RSP,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<RSP>) -> BaseResp?
) : Function1<SuccessBody<RSP>, Unit> {

    override operator fun invoke(it: SuccessBody<RSP>) {
        // getBaseResp pulls the BaseResp out of the typed reply, because RSP is generic and its
        // fields are not known here.
        val resp = getBaseResp(it)
        // Only the base response decides the outcome. The RSP payload itself is not checked.
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val result: Result<Unit> = if (resp != null && BaseRespHelper.isSuccess(resp)) {
            Result.Success(Unit)
        } else {
            // For example, a base response with code 5 and message "busy" becomes Failure(5,
            // "busy", null, resp), and a null one becomes Failure(-1, "", null, null).
            Result.Failure(resp?.code ?: -1, resp?.message ?: "", null, resp)
        }
        // Reports the same Result the caller will receive, timed from an epoch-millisecond start.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        // The request is taken from the shared holder; a null element skips only logging.
        reqParam.element?.let { req ->
            service.log(
                req, apiName,
                it.rsp, result is Result.Success
            )
        }
        // The coroutine is resumed last, after reporting and logging.
        continuation.resume(result)
    }
}
