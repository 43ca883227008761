/*
 * Turns a reply body into a Result for a suspended request, reports the outcome and latency to
 * StatisticsReporter, logs the request and raw reply through the IBizService, and only then
 * resumes the waiting coroutine.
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
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Resumes the request with a result built from the response body.
 * A body without BaseResp leaves the continuation untouched.
 */
class SendRequestBodySuccessCallback2<Param>(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Param?>,
  private val continuation: CancellableContinuation<Any?>,
  private val service: IBizService,
  private val doSend: () -> Unit,
  private val apiName: String,
  private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
  private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {
  override fun invoke(body: SuccessBody<*>) {
    getBaseResp(body)?.let {
      // Success needs both a successful BaseResp and a non-null payload from getResult. A
      // successful BaseResp with a null payload still becomes a Failure carrying its code and
      // message.
      val result = if (it.success()) {
        getResult(body)?.let { rst -> Result.Success(rst) }
          ?: Result.Failure(it.code, it.message, extras = it)
      } else Result.Failure(it.code, it.message, extras = it)

      // Latency is wall-clock milliseconds since the send: sent at 1000 and answered at 1250, it
      // is reported as 250.
      StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
      (reqParam.element as Message<*, *>?)?.let { p ->
        service.log(p, apiName, body.rsp, result is Result.Success)
      }
      // Resuming an already-resumed continuation throws, so this callback must fire at most once
      // per request.
      continuation.resume(result)
    }
  }
}
