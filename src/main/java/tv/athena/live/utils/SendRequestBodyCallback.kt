/*
 * Completes a suspended request from a success body: it extracts the BaseResp, turns it into a
 * Result, reports the outcome with the elapsed time, logs it through the IBizService and resumes
 * the continuation. Reporting and logging come first, so both are done before the waiting caller
 * sees the Result.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import java.util.Date

class SendRequestBodyCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<Message<*, *>>>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Message<*, *>?
) : (SuccessBody<*>) -> Unit {
    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // A null BaseResp skips everything, so this callback does not resume the continuation.
        if (baseResp != null) {
            val result = if (BaseRespHelper.isSuccess(baseResp)) getResult(body) else null
            // A null result becomes a Failure with baseResp's code and message. That includes an
            // accepted baseResp whose getResult gave null.
            val pair: Result<Message<*, *>> = when (result) {
                null -> Result.Failure(baseResp!!.code, baseResp.message, null, baseResp)
                else -> Result.Success(result)
            }
            //接口回调上报
            StatisticsReporter.reportResult(
                apiName, Date().time - sendRequestStartTime, pair
            )
            reqParam.element?.let { param ->
                service.log(param, apiName, body.rsp, pair is Result.Success<Message<*, *>>)
            }
            continuation.resume(pair)
        }
    }
}
