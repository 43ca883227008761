package tv.athena.live.utils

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

/**
 * Turns a response body into a [Result], reports the request duration,
 * logs the request and resumes the waiting coroutine.
 */
class SendRequestBodyAckCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (body: SuccessBody<*>) -> BaseResp?,
    private val getResult: (body: SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {
    override fun invoke(body: SuccessBody<*>) {
        //获取base_resp
        val baseResp = getBaseResp(body)
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val result = if (baseResp != null && baseResp.success()) {

            // A null result despite a successful base response still becomes a Failure with
            // the base response code and message.
            val result: Any? = getResult(body)
            result?.let { Result.Success(it) } ?: Result.Failure(
                baseResp.code,
                baseResp.message,
                extras = baseResp
            )
        } else {
            Result.Failure(
                baseResp?.code ?: -1,
                baseResp?.message ?: "",
                extras = baseResp
            )
        }

        // Elapsed milliseconds, e.g. start 1000 and now 1250 report 250.
        StatisticsReporter.reportResult(
            apiName,
            Date().time - sendRequestStartTime,
            result
        )
        // Logged only when a request message is held; the flag follows the built Result, not
        // baseResp.isSuccess.
        reqParam.element?.let {
            service.log(it, apiName, body.rsp, result is Result.Success)
        }
        continuation.resume(result)
    }

}
