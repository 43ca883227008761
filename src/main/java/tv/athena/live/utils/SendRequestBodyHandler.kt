/*
 * Turns a SuccessBody callback into a Result for a suspended caller. getBaseResp reads the
 * response header and getResult reads the payload, and the outcome is then reported with its
 * elapsed time, logged against the request and used to resume the continuation. The steps run in
 * that order, so metrics and the log entry are issued before the waiting coroutine continues.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

internal class SendRequestBodyHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // A null baseResp makes the whole call a no-op, with no report, no log and no resume.
        if (baseResp != null) {
            // A payload counts only when success() is true and getResult returns non-null. If
            // success() is true but the payload is null, the result is still a Failure built from
            // baseResp.
            val result = if (baseResp.success()) {
                getResult(body)
            } else {
                null
            }.let { resultNonNull ->
                if (resultNonNull != null) {
                    Result.Success(resultNonNull)
                } else {
                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                }
            }
            // Elapsed time is the current epoch milliseconds minus sendRequestStartTime, so a
            // start of 1000 and a now of 1250 reports 250.
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )
            // reqParam is read when the callback runs, so a request set after construction is
            // still logged, and a null element skips logging.
            reqParam.element?.let { req ->
                service.log(req, apiName, body.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
