/*
 * Turns a successful transport reply into a Result for a suspended caller, reading the base
 * response through getBaseResp. A base response that BaseRespHelper accepts yields Success, and
 * any other yields Failure with its code, message and the response itself. The result is then
 * reported, the request is logged if one was recorded, and the caller is resumed.
 */
package tv.athena.live.channel.biz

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
import tv.athena.live.utils.BaseRespHelper

class SendExecuteRequestCallback6(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?

) : ((SuccessBody<*>) -> Unit) {
    override fun invoke(body: SuccessBody<*>) {
        val resp = getBaseResp(body)
        // With a null base response, nothing is reported, logged or resumed.
        if (null != resp) {
            val result = if (BaseRespHelper.isSuccess(resp)) {
                tv.athena.live.base.Result.Success(Unit)
            } else {
                tv.athena.live.base.Result.Failure(resp.code, resp.message, null, resp)
            }

            // Elapsed milliseconds, e.g. a start of 1000 and a current time of 1250 give 250.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                service.log(it, apiName, body.rsp, result is Result.Success)
            }

            continuation.resume(result)
        }
    }
}
