/*
 * Hands a failed batch request for users' current channels back to the suspended caller as a
 * Result.Failure. Before resuming, it reports the elapsed time with the error code and logs the
 * failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * 批量获取个人开播信息请求 failurecallback
 */
class CurrentChannelByUidsFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Message<*, *>?,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetCurrentChannelByUidsReq
) : (FailureBody) -> Unit {

    override fun invoke(failureBody: FailureBody) {

        // Elapsed milliseconds, for example a start of 1000 and a current time of 1250 reports
        // 250.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            failureBody.errorCode
        )
        // A null reqParam skips only the log, and the report above has already run.
        reqParam?.let { param ->
            service.log(param, apiName, failureBody)
        }

        // Resumed last, with a null msg replaced by an empty string; resuming the same
        // continuation a second time throws.
        continuation.resume(Result.Failure<Unit>(failureBody.errorCode,
            failureBody.msg?:"", failureBody.throwable))
    }
}
