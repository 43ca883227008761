/*
 * Turns a successful transport reply into a coroutine Result. It reads the BaseResp, builds
 * Success or Failure, reports elapsed time, logs the request when present and resumes the
 * suspended caller.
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

class BodyResultResumerAlt<T : Any>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<T>>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> T?
) : (SuccessBody<*>) -> Unit {
    override fun invoke(body: SuccessBody<*>) {
        // A null BaseResp ends the call here, so nothing is reported or logged and the
        // continuation stays suspended.
        val baseResp: BaseResp = getBaseResp(body)
            ?: return
        var result: Result<T>? = if (BaseRespHelper.isSuccess(baseResp)) {
            getResult(body)?.let { Result.Success(it) }
        } else null
        // Covers a BaseResp that is not a success and a successful one whose getResult returns
        // null.
        if (result == null) {
            result = Result.Failure(
                baseResp.code, baseResp.message,
                null, baseResp
            )
        }
        // Elapsed milliseconds against the epoch start time, e.g. a start of 5000 and a current
        // time of 5300 report 300.
        StatisticsReporter.reportResult(apiName, (Date().time - sendRequestStartTime), result)
        reqParam.element?.let {
            service.log(it, apiName, body.rsp, result is Result.Success)
        }
        continuation.resume(result)
    }
}
