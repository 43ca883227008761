/*
 * Converts a successful reply body into a Result for a coroutine waiting on a request. It reports
 * timing, logs the request and response when a message was captured, and then resumes. The result
 * is Success only when the base response passes the success check and the result extractor yields
 * a value.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import java.util.Date

internal class SendRequestBodyCallbackB<R : Any>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<R>>,
    private val service: IBizService,
    private val doSend: Function0<Unit>,
    private val apiName: String,
    private val getBaseResp: Function1<SuccessBody<*>, BaseResp?>,
    private val getResult: Function1<SuccessBody<*>, R?>
) : Function1<SuccessBody<*>, Unit> {
    override fun invoke(body: SuccessBody<*>) {
        // With no base response, the callback exits without resuming the continuation or reporting
        // anything.
        val resp = getBaseResp(body) ?: return

        // Example: a success code with a null extracted result still produces a Failure with that
        // response's code and message attached.
        val result = (if (BaseRespHelper.isSuccess(resp)) getResult(body) else null)?.let {
            Result.Success<R>(it)
        } ?: Result.Failure<R>(resp.code, resp.message, null, resp)

        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

        // The success flag passed to the log comes from the final Result, not from the raw
        // response code.
        reqParam.element?.let {
            service.log(
                it,
                apiName,
                body.rsp,
                result is Result.Success
            )
        }
        continuation.resume(result)
    }
}
