/*
 * On a transport error, records the error code with the elapsed time and logs the request if one
 * was recorded. It then resumes the suspended caller with a Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

class SendExecuteRequestCallback9(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?

) : ((FailureBody) -> Unit) {
    override fun invoke(failure: FailureBody) {
        // The duration is measured from sendRequestStartTime to the arrival of this failure.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
        reqParam.element?.let {
            service.log(it, apiName, failure)
        }
        // A null message is replaced by empty text, and the code and throwable are kept as given.
        continuation.resume(tv.athena.live.base.Result.Failure<Unit>(failure.errorCode, failure.msg ?: "", failure.throwable))

    }
}
