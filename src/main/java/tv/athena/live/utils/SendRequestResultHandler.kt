/*
 * Maps a successful transport response onto a Result and resumes the waiting coroutine with it.
 * The header from getBaseResp is checked first, and getResult is consulted only when the header
 * reports success. The resulting Success or Failure is reported to statistics with the elapsed
 * time, logged with the request and the raw rsp, and passed to the continuation as a normal value.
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

internal class SendRequestResultHandler(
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

        //region baseResp
        val baseResp = getBaseResp(response)
        // Without a header there is nothing to decide on, so the call ends here with no report,
        // log or resume.
        if (baseResp == null) {
            return
        }
        //endregion
        val result = if (baseResp.success()) {
            // A non-null payload becomes Success, and a null one still becomes Failure even though
            // success() was true.
            getResult(response)
        } else {
            null
        }.let { resultNonNull ->
            if (resultNonNull != null) {
                //region 基础数据
                Result.Success(resultNonNull)
                //endregion
            } else {
                //region 错误信息
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                //endregion
            }
        }
        // Elapsed time runs from sendRequestStartTime to now in epoch milliseconds, so a start of
        // 3000 and a now of 3400 reports 400.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        // The success flag passed to the log mirrors whether the Result is a Success, and a null
        // request skips the log.
        reqParam.element?.let { req ->
            service.log(req, apiName, response.rsp, result is Result.Success)
        }
        // The result is wrapped as a successful kotlin.Result, so a Failure reaches the caller as
        // a value, not as an exception.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
