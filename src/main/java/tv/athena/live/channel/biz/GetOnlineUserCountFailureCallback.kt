/*
 * Ends a failed GetOnlineUserCount request by reporting the error code with its latency, logging
 * the held request and resuming the caller with a Result.Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetOnlineUserCountReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of the GetOnlineUserCount request: reports the error code,
 * logs the request and resumes the caller with a failure.
 */
class GetOnlineUserCountFailureCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Map<*, *>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetOnlineUserCountReq,
  private val topSid: String
) : (FailureBody) -> Unit {

  override fun invoke(failure: FailureBody) {
    // Latency is milliseconds since the send: a request sent at 8000 that fails at 8090 reports
    // 90.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
    reqParam.element?.let { service.log(it, apiName, failure) }
    // Resuming is the final step, after reporting and logging. The failure's throwable is passed
    // on as given, and a null message becomes an empty string.
    continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
  }
}
