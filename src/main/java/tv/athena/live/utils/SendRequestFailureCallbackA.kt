/*
 * Handles a transport-level failure for a suspended request. It reports the error code with the
 * elapsed time and logs the failure against the captured request, if there is one. It then resumes
 * the waiting coroutine with a Failure. The success-path extractors are held but not read here.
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

internal class SendRequestFailureCallbackA<T : Any>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<T>>,
    private val service: IBizService,
    private val doSend: Function0<Unit>,
    private val apiName: String,
    private val getBaseResp: Function1<SuccessBody<*>, BaseResp?>,
    private val getResult: Function1<SuccessBody<*>, T?>
) : Function1<FailureBody, Unit> {
    override fun invoke(it: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // Logging is skipped when the shared reference holds no request message.
        reqParam.element?.let { message -> service.log(message, apiName, it) }

        // A null message becomes an empty string. No base response is attached, unlike failures
        // built from a reply body.
        val result = Result.Failure<T>(it.errorCode, it.msg ?: "", it.throwable)

        continuation.resume(result)
    }
}
