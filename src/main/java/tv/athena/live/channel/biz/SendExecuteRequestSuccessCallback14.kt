/*
 * Completes a suspended request from a SuccessBody. It extracts the BaseResp, maps it to
 * Result.Success or Result.Failure, reports the elapsed time, logs the request from the shared
 * Ref, and resumes the continuation in that order.
 */
package tv.athena.live.channel.biz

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
import tv.athena.live.utils.BaseRespHelper

/*
* 请求成功回调：按BaseResp生成结果，上报耗时并恢复协程
*/
class SendExecuteRequestSuccessCallback14<Req : Message<*, *>, RespBody, T2>(
        val sendRequestStartTime: Long,
        val reqParam: Ref.ObjectRef<Req?>,
        val continuation: CancellableContinuation<T2>,
        val service: IBizService,
        val doSend: () -> Unit,
        val apiName: String,
        val getBaseResp: (SuccessBody<*>) -> RespBody?
) : (SuccessBody<*>) -> Unit {
    override fun invoke(body: SuccessBody<*>) {
        // If getBaseResp returns null, the whole block is skipped. Nothing is then reported,
        // logged or resumed by this call.
        getBaseResp(body)?.let { r ->
            val baseResp = r as BaseResp
            // The outcome depends on BaseRespHelper.isSuccess. A failure keeps the code, the
            // message and the BaseResp itself, with no throwable.
            val result = if (BaseRespHelper.isSuccess(baseResp))
                Result.Success(Unit)
            else
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)

            // Duration is in wall-clock milliseconds. For example, a start of 1000 and a current
            // time of 1300 reports 300 along with the result.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

            // The log receives the raw rsp and a flag that is true only for Result.Success.
            reqParam.element?.let { params ->
                service.log(params, apiName, body.rsp, result is Result.Success)
            }

            // Erasure leaves the cast to T2 unchecked. Resuming twice throws
            // IllegalStateException.
            continuation.resume(result as T2)
        }
    }
}
