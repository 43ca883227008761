/*
 * Converts a success callback into a Result for the waiting coroutine. The BaseResp code decides
 * between Success and Failure, the outcome and elapsed time are reported, the held request is
 * logged, and the continuation resumes afterwards.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class SendBodySuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Any?,
    private val apiName: String,
    private val getBaseResp: (body: SuccessBody<*>) -> BaseResp?,
    private val getResult: (body: SuccessBody<*>) -> Any?
) : ((SuccessBody<*>) -> Unit) {

    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // If getBaseResp yields null, nothing below runs, so this handler neither reports nor
        // resumes the continuation.
        baseResp?.let {
            // the result is only read when the response reports success
            val result = if (BaseRespHelper.isSuccess(baseResp)) getResult(body) else null
            val reqResultForReport = if (result != null) {
                Result.Success(result)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                reqResultForReport
            )
            //Result<Any?> 数据上报
            reqParam.element?.let {
                // The request is read from the shared holder when the callback runs, so a value
                // set after construction is used here. Logging is skipped while the holder is
                // null.
                service.log(it, apiName, body.rsp, reqResultForReport is Result.Success)
            }
            continuation.resume(reqResultForReport)
        }
    }
}
