/*
 * Completes a suspended request that failed. It reports the error code with the elapsed time, logs
 * the FailureBody through the IBizService when a request parameter is set, and resumes the
 * continuation with a Result.Failure built from the error.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import java.util.Date

class SendRequestFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<Message<*, *>>>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName :String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Message<*,*>?
) : (FailureBody) -> Unit {
    override fun invoke(error: FailureBody) {
        //接口异常回调上报
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, error.errorCode)
        // reqParam.element is read at call time, and when it is empty no log entry is written.
        reqParam.element?.let { param ->
            service.log(param, apiName, error)
        }
        // A null message becomes an empty string, and unlike the success path no BaseResp is
        // attached.
        Result.Failure<Message<*, *>>(error.errorCode, error.msg ?: "", error.throwable).let {
            continuation.resume(it)

        }
    }
}
