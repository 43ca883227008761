/*
 * Converts a delivered response into a coroutine result. The BaseResp read from the body selects
 * success or failure. The outcome is reported with the time since the send, logged together with
 * the request, and then used to resume the waiting coroutine.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

internal class SendRequestSuccessCallback34(
    private val sendRequestStartTime: Long, private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Result<*>>, private val thisSendRequest: IBizService,
    private val doSend: () -> Unit, private val apiName: String, private val getBaseResp: (Any) -> Any?, private val getResult: (Any) -> Any?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        // The cast throws if getBaseResp returns a non-null value that is not a BaseResp. If it
        // returns null, the block below is skipped and this call never resumes the continuation.
        val baseResp = getBaseResp.invoke(body) as BaseResp?
        if (baseResp != null) {
            val innerResult =
                if (BaseRespHelper.isSuccess(baseResp)) {
                    val result = getResult.invoke(body)
                    if (result != null) {
                        Result.Success(result)
                    } else {
                        Result.Failure(baseResp.code, baseResp.message, throwable = null, extras = baseResp)
                    }
                } else {
                    Result.Failure(baseResp.code, baseResp.message, throwable = null, extras = baseResp)
                }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, innerResult)
            (reqParam.element as Message<*, *>?)?.let {
                // The success flag given to log is true only for a Success result.
                thisSendRequest.log(it, apiName, body.rsp, innerResult is Result.Success)
            }
            continuation.resume(innerResult)
        }
    }
}
