/*
 * Handles a GetOnlineUserByUid request that failed: it reports latency and error code, logs the
 * stored request if there is one, and resumes the waiting coroutine with a Result.Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetOnlineUserByUidReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of the GetOnlineUserByUid request: reports the error code,
 * logs the request and resumes the caller with a failure.
 */
class GetOnlineUserByUidFailureCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Map<*, *>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetOnlineUserByUidReq,
  private val topSid: String
) : (FailureBody) -> Unit {

  override fun invoke(failure: FailureBody) {
    // Latency is the current time minus the send time in milliseconds; 5200 − 5000 reports 200.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
    // When the holder's element is null, the log call is skipped, yet reporting and resuming still
    // happen.
    reqParam.element?.let { service.log(it, apiName, failure) }
    continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
  }
}
