/*
 * Handles a transport failure of a disable-user-text request. It reports the error code with the
 * elapsed time, logs the failure against the captured request message, and resumes a caller that
 * expects a list of user ids with a Result.Failure instead.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.DisableUserTextReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

private class DisableUserTextFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<List<Long>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: DisableUserTextReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(failure: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
        reqParam.element?.apply {
            service.log(this, apiName, failure)
        }
        // The continuation is typed for a list of ids, but this handler resumes it only with a
        // failure, never with data.
        continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
    }
}
