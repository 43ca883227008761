/*
 * Converts a failed create-channel call into a Result.Failure typed as Result<ChannelInfo> for a
 * suspended coroutine. invoke reports the error code with the elapsed time and logs the failure
 * body through the IBizService when the request message is set. It then resumes c.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.CreateChannelReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Handles a failed create-channel request: reports the error code, logs it and resumes the
 * waiting continuation with a failure.
 */
class CreateChannelFailureCallback(private val sendRequestStartTime: Long,
                                   private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                   private val c: CancellableContinuation<Result<ChannelInfo>>,
                                   private val thisSendRequest: IBizService,
                                   private val apiName: String,
                                   private val req: CreateChannelReq,
                                   private val topSid: String)
    : ((FailureBody) -> Unit) {

    override fun invoke(obj: FailureBody) {
        // Elapsed time is in epoch milliseconds; a start of 5000 and a current time of 5300 report
        // 300 together with the error code.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, obj.errorCode)
        reqParam.element?.let { rp ->
            thisSendRequest.log(rp, apiName, obj)
        }

        // A null msg becomes an empty string; resuming a continuation that was already resumed
        // throws IllegalStateException.
        c.resume(
            Result.Failure(obj.errorCode, obj.msg ?: "", obj.throwable))
    }

}
