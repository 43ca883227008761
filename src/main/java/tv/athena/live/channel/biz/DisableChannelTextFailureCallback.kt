/*
 * Converts a failed disable-channel-text call into a Result.Failure for a suspended coroutine.
 * invoke reports the error code with the elapsed time and logs the failure body through the
 * IBizService when the request message is set. It then resumes c once.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.DisableChannelTextReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Handles a failed disable-channel-text request: reports the error code, logs it and resumes
 * the waiting continuation with a failure.
 */
class DisableChannelTextFailureCallback(private val sendRequestStartTime: Long,
                                        private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                        private val c: CancellableContinuation<Result<Unit>>,
                                        private val thisSendRequest: IBizService,
                                        private val apiName: String,
                                        private val req: DisableChannelTextReq,
                                        private val topSid: String)
    : ((FailureBody) -> Unit) {

    override fun invoke(obj: FailureBody) {
        // The elapsed time is the current epoch milliseconds minus sendRequestStartTime, so the
        // start time must be read from the same clock.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, obj.errorCode)
        // Without a request message only the logging step is skipped.
        reqParam.element?.let { rp ->
            thisSendRequest.log(rp, apiName, obj)
        }
        // A null msg becomes an empty string; resuming c a second time would throw
        // IllegalStateException.
        c.resume(Result.Failure(obj.errorCode, obj.msg ?: "", obj.throwable))
    }

}
