/*
 * Handles a transport failure for a suspended request. It reports the error code and latency, logs
 * the request together with the failure body, and then resumes the waiting coroutine with a
 * Failure instead of an exception.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Resumes the request with a failure built from the error callback.
 */
class SendRequestErrorCallback2<Param>(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Param?>,
  private val continuation: CancellableContinuation<Any?>,
  private val service: IBizService,
  private val doSend: () -> Unit,
  private val apiName: String,
  private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
  private val getResult: (SuccessBody<*>) -> Any?
) : (FailureBody) -> Unit {
  override fun invoke(body: FailureBody) {
    // Reporting and logging run before resume is called. The request parameter must be null or a
    // Wire Message: null skips the log, and any other type fails the cast.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
    (reqParam.element as Message<*, *>?)?.let { p ->
      service.log(p, apiName, body)
    }
    // A null msg becomes an empty string, and the throwable is passed along next to the error
    // code.
    val result = Result.Failure<Any?>(body.errorCode, body.msg ?: "", body.throwable)
    // Resuming an already-resumed continuation throws, so this callback must fire at most once per
    // request.
    continuation.resume(result)
  }
}
