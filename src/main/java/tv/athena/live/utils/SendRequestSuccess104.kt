/*
 * Finishes a request once a response body arrives. It reads the BaseResp and builds Result.Success
 * only for a success code with a non-null payload, and Result.Failure otherwise. It reports, logs
 * and resumes the waiting coroutine, in that order.
 */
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

class SendRequestSuccess104<TReq, TRes>
(

    val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<TReq>,
    val cancellableContinuation: CancellableContinuation<Any?>,
    val service: IBizService,
    val doSend: () -> Unit,
    val apiName: String,
    val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    val getResult: (SuccessBody<*>) -> TRes?)

    : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // Without a BaseResp the method returns silently and the coroutine keeps waiting.
        if (baseResp != null) {
            // A success code with a null payload still produces a Failure that carries the
            // BaseResp code and message.
            val result: Result<TRes> = baseResp.takeIf { it.success() }?.let {
                getResult(body)?.let { it1 ->
                    Result.Success<TRes>(it1)
                }
            } ?: Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            // Duration is wall-clock now minus sendRequestStartTime, for example 1250 minus 1000
            // gives 250.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let { req ->
                service.log(req, apiName, body.rsp, result is Result.Success)
            }
            // Delivers the Result to the suspended caller.
            cancellableContinuation.resume(result)
        }
    }
}
