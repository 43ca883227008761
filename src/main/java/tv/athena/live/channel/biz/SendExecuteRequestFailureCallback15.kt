/*
 * Finishes a suspended request after a failure: it reports the error code with the elapsed time,
 * logs the request if the shared Ref holds one, then resumes the continuation with Result.Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/*
* 请求失败回调：上报错误码并以Failure恢复协程
*/
class SendExecuteRequestFailureCallback15<Req : Message<*, *>, RespBody, T2>(
        val sendRequestStartTime: Long,
        val reqParam: Ref.ObjectRef<Req?>,
        val continuation: CancellableContinuation<T2>,
        val service: IBizService,
        val doSend: () -> Unit,
        val apiName: String,
        val getBaseResp: (SuccessBody<*>) -> RespBody?
) : (FailureBody) -> Unit {
    override fun invoke(body: FailureBody) {
        // Elapsed time is in wall-clock milliseconds. For example, a start of 1000 and a current
        // time of 1250 reports 250.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
        reqParam.element?.let { params ->
            service.log(params, apiName, body)
        }

        // A null msg becomes an empty string. Erasure means the cast to T2 is not checked here, so
        // T2 must accept a Result. Resuming a second time throws IllegalStateException.
        continuation.resume(Result.Failure<Unit>(body.errorCode, body.msg ?: "", body.throwable) as T2)
    }
}
