/*
 * Resumes a suspended request from a SuccessBody. The response header decides between success and
 * failure, a Success needs a non-null payload from getResult, and the outcome is reported with its
 * latency, logged with the raw rsp, and finally handed to the continuation. Reporting and logging
 * come before resuming, so they are issued before the caller's code proceeds.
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

internal class SendRequestResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(response: SuccessBody<*>) {

        val baseResp = getBaseResp(response)
        // When getBaseResp yields null, the method returns without reporting, logging or resuming.
        if (baseResp != null) {
            // Only a successful header leads to getResult, and a null payload there is treated the
            // same as a failed header.
            val result = if (baseResp.success()) {
                getResult(response)
            } else {
                null
            }.let { resultNonNull ->
                if (resultNonNull != null) {
                    Result.Success(resultNonNull)
                } else {
                    // The Failure takes its code and message from baseResp and carries the header
                    // itself as well.
                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                }
            }
            // Latency is the current epoch milliseconds minus sendRequestStartTime.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            // The request is read from the ref now, so a late assignment is still logged, and a
            // null element skips the log.
            reqParam.element?.let { req ->
                service.log(req, apiName, response.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
