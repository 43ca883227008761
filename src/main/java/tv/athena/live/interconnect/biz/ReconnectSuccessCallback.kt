/*
 * Handles the success path of a reconnect request. It turns the response's baseResp into a Success
 * or a Failure. It then reports elapsed time with that result, logs it against the held request
 * message and resumes the waiting coroutine.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ReconnectReq
import com.yy.lpfm2.clientproto.ReconnectResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class ReconnectSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ReconnectResp>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ReconnectReq
) : Function1<SuccessBody<ReconnectResp>, Unit> {
    override fun invoke(body: SuccessBody<ReconnectResp>) {
        val res: Result<ReconnectResp>
        // When baseResp is null the whole block is skipped, so no report, log or resume happens
        // here.
        body.rsp.baseResp?.let {
            // A Success is produced only when BaseRespHelper.isSuccess accepts baseResp. Otherwise
            // the result is a Failure with baseResp's code and message, and baseResp itself is
            // attached as extras.
            res = it.takeIf { BaseRespHelper.isSuccess(it) && body.rsp != null }?.run {
                Result.Success(body.rsp!!)
            } ?: Result.Failure(errorCode = it.code, errorMessage = it.message, extras = it)

            val sendRequestEndTime = Date().time
            val duration = sendRequestEndTime - sendRequestStartTime
            // reportResult receives the final Result, so the statistics record the same outcome
            // the caller gets.
            StatisticsReporter.reportResult(apiName, duration, res)

            // The success flag is whether res is a Success, so a delivered response whose baseResp
            // signals an error is logged as unsuccessful.
            reqParam.element?.let { with(service) { it.log(apiName, body.rsp, res is Result.Success) } }
            continuation.resume(res)
        }
    }
}
