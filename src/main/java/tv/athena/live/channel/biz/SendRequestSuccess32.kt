/*
 * Handles a request's success callback. It pulls a BaseResp out of the body and classifies it as
 * Success or Failure. It then reports the timing, logs the request when it is a wire Message, and
 * resumes the suspended caller with that result.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

// Turns a response body into a Result, reports and logs it, then resumes the caller.
final class SendRequestSuccess32(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<Unit>>,
    private val thisSendRequest: IBizService,
    private val doSend: () -> Any,
    private val apiName: String,
    private val getBaseResp: SuccessBody<*>.() -> BaseResp?) : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        // Everything after this runs only if the getBaseResp lambda finds a BaseResp; a null
        // leaves c unresumed by this method.
        val baseResp = body.getBaseResp()
        if (baseResp != null) {
            val result: Result<Unit> =
                if (BaseRespHelper.isSuccess(baseResp)) {
                    Result.Success(Unit)
                } else {
                    // A server rejection keeps the code, the message and the whole BaseResp; the
                    // throwable is null because nothing was thrown.
                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                }
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )
            (reqParam.element as? Message<*, *>)?.let {
                thisSendRequest.log(
                    it,
                    apiName,
                    body.rsp,
                    result is Result.Success
                )
            }
            // Reporting and logging finish before the caller is resumed, and the Failure case is
            // delivered as a value too.
            c.resumeWith(kotlin.Result.success(result))
        }
    }
}
