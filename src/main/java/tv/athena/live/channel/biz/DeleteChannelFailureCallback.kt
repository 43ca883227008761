/*
 * Converts a failed delete-channel call into a Result.Failure for a suspended coroutine. invoke
 * reports the error code with the elapsed time and logs the failure body when the request message
 * is known. It then resumes c with the error code, message and throwable.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.DeleteChannelReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Handles a failed delete-channel request: reports the error code, logs it and resumes the
 * waiting continuation with a failure.
 */
class DeleteChannelFailureCallback(private val sendRequestStartTime: Long,
                                   private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                   private val c: CancellableContinuation<Result<Unit>>,
                                   private val thisSendRequest: IBizService,
                                   private val apiName: String,
                                   private val req: DeleteChannelReq,
                                   private val topSid: String)
    : ((FailureBody) -> Unit) {

    override fun invoke(obj: FailureBody) {
        // The elapsed time is the current epoch milliseconds minus sendRequestStartTime; 2000 and
        // 2120 give 120.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, obj.errorCode)
        // A null reqParam.element only skips logging; the report and the resume still happen.
        reqParam.element?.let { rp ->
            thisSendRequest.log(rp, apiName, obj)
        }

        // A null msg becomes an empty string. A continuation that was already resumed throws
        // IllegalStateException, so this must be the only resume for c.
        c.resume(
            Result.Failure(
                obj.errorCode,
                obj.msg ?: "",
                obj.throwable
            )
        )
    }

}
