/*
 * Turns a failed GetGuestTextStatus request into a Result.Failure for the suspended caller, after
 * reporting the elapsed time with the error code.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetGuestTextStatusReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of the GetGuestTextStatus request: reports the error code,
 * logs the request and resumes the caller with a failure.
 */
class GetGuestTextStatusFailureCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Boolean?>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetGuestTextStatusReq,
  private val topSid: String
) : (FailureBody) -> Unit {

  override fun invoke(failure: FailureBody) {
    // Elapsed time is wall-clock milliseconds since sending: a request sent at 1000 that fails at
    // 1250 reports 250.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
    // The shared holder is read at failure time. If it is still empty, logging is skipped, but the
    // caller is still resumed.
    reqParam.element?.let { service.log(it, apiName, failure) }
    // Resuming comes last, so reporting and logging finish first. A null message becomes an empty
    // string.
    continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
  }
}
