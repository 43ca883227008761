/*
 * Converts a failed cancel-kick-user call into a Result.Failure for a suspended coroutine. invoke
 * reports the error code with the elapsed time and logs the request with the failure body when the
 * request message is known. It then resumes c, so each instance should be invoked at most once.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.CancelKickUserReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Handles a failed cancel-kick-user request: reports the error code, logs it and resumes the
 * waiting continuation with a failure.
 */
class CancelKickUserFailureCallback(private val sendRequestStartTime: Long,
                                    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                    private val c: CancellableContinuation<Result<Unit>>,
                                    private val thisSendRequest: IBizService,
                                    private val apiName: String,
                                    private val req: CancelKickUserReq,
                                    private val topSid: String)
    : ((FailureBody) -> Unit) {

    override fun invoke(obj: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, obj.errorCode)
        // A null reqParam.element skips only the logging step; reporting and resuming still
        // happen.
        reqParam.element?.let { rp ->
            thisSendRequest.log(rp, apiName, obj)
        }

        // A null msg becomes an empty string, while the error code and throwable pass through
        // unchanged.
        c.resume(
            Result.Failure(obj.errorCode, obj.msg ?: "", obj.throwable))
    }

}
