package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

// Reports and logs a failed request, then resumes the caller with a Failure.
final class SendRequestFailure35(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<Unit>>,
    private val thisSendRequest: IBizService,
    private val doSend: () -> Any,
    private val apiName: String,
    private val getBaseResp: SuccessBody<*>.() -> BaseResp?) : (FailureBody) -> Unit {

    override fun invoke(error: FailureBody) {
        // Reported by raw error code; elapsed is milliseconds since start.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, error.errorCode)
        (reqParam.element as? Message<*, *>)?.let { req -> thisSendRequest.log(req, apiName, error) }
        // A null message becomes an empty string; the exception is passed through as is.
        // Delivered as a value, so the caller never sees the failure thrown.
        c.resumeWith(kotlin.Result.success(Result.Failure<Unit>(error.errorCode, error.msg.orEmpty(), error.throwable)))
    }
}
