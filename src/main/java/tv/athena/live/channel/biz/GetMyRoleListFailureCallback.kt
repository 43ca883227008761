/*
 * Reports a failed GetMyRoleList request with its elapsed time and error code, logs it when a
 * request is held, and resumes the caller with a Result.Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetMyRoleListReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of the GetMyRoleList request: reports the error code,
 * logs the request and resumes the caller with a failure.
 */
class GetMyRoleListFailureCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<List<Int>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetMyRoleListReq,
  private val topSid: String
) : (FailureBody) -> Unit {

  override fun invoke(failure: FailureBody) {
    // Elapsed milliseconds are the current clock minus the send time, e.g. 3400 − 3100 gives 300.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
    reqParam.element?.let { service.log(it, apiName, failure) }
    // A null failure message is replaced by an empty string, so the Failure is given non-null
    // text.
    continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
  }
}
