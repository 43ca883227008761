/*
 * Maps a decoded response to a Result. The status comes from getBaseResp and the payload from
 * getResult. The outcome is sent to StatisticsReporter with its latency, logged with the stored
 * request, and delivered to the waiting coroutine.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Success callback of a request: builds the result from the response body,
 * reports and logs it, then resumes the waiting coroutine.
 */
class SendRequestBodyResultHandlerD<Req : Message<*, *>, Data>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Req>,
    private val continuation: CancellableContinuation<Data?>,
    private val bizService: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (body: SuccessBody<*>) -> BaseResp?,
    private val getResult: (body: SuccessBody<*>) -> Data?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(it: SuccessBody<*>) {
        val baseResp = getBaseResp.invoke(it)
        if (baseResp == null) {
            return
        }

        // getResult runs only if the status reports success.
        val common = if (baseResp.success()) {
            getResult.invoke(it)
        } else null

        // Both a failed status and a successful one with a null payload end as a Failure holding
        // baseResp's code and message.
        val result: Result<Data> =
            if (common != null) {
                Result.Success(common)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
        // Latency is measured in epoch milliseconds: a start of 2000 and a response at 2075 report
        // 75.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        // The request comes from the shared holder at response time; a null value skips only the
        // log call.
        val reqParam = this.reqParam.element
        if (reqParam != null) {
            bizService.log(reqParam, apiName, it.rsp, result is Result.Success)
        }
        // The coroutine resumes last, once the report and log have been made.
        @Suppress("UNCHECKED_CAST")
        continuation.resume(result as Data)
    }

}
