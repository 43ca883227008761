/*
 * Ends a suspended request when a response arrives: invoke takes the BaseResp from the body and
 * turns it into Result.Success or Result.Failure. It then reports the elapsed time and outcome,
 * logs the exchange, and resumes the waiting coroutine.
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

/**
 * 请求成功回调：根据 BaseResp 生成结果、上报耗时、打印日志，并恢复协程
 */
internal class SendRequestResultHandlerC(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : ((SuccessBody<*>) -> Unit) {
    override fun invoke(body: SuccessBody<*>) {
        // If getBaseResp yields null, the whole block is skipped, so nothing is reported, logged
        // or resumed.
        getBaseResp(body)?.also {

            // The payload is extracted only when BaseRespHelper.isSuccess accepts the BaseResp.
            val data = if (BaseRespHelper.isSuccess(it)) {
                getResult(body)
            } else {
                null
            }
            // A successful BaseResp whose getResult returns null still becomes a Failure carrying
            // the server's code and message.
            val result = if (data != null) {
                Result.Success(data)
            } else {
                Result.Failure(it.code, it.message, extras = it)
            }

            // Elapsed milliseconds: a start of 1000 and a current time of 1350 gives 350.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.also { p ->
                service.log(p, apiName, body.rsp, result is Result.Success<*>)
            }
            // Resuming comes last so that reporting and logging finish before the caller
            // continues.
            continuation.resume(result)
        }
    }
}
