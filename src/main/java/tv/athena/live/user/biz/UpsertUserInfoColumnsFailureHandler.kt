/*
 * Handles a failed column upsert by reporting its error code and latency, logging the failure and
 * resuming the waiting coroutine with a Result.Failure. Success responses are handled by
 * UpsertUserInfoColumnsSuccessHandler.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

class UpsertUserInfoColumnsFailureHandler (private val sendRequestStartTime: Long,
   private val reqParam: Ref.ObjectRef<Message<*, *>?>, private val cancellable: CancellableContinuation<Any?>,
   private val service: IBizService, private val apiName: String, private val req: UpsertUserInfoColumnsReq)
      : Function1<tv.athena.live.request.callback.FailureBody, Unit> {
  override fun invoke(failure: FailureBody): Unit {
    // Only the error code is reported, not a Result, because no response body exists here.
    StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
    reqParam.element?.run {
      service.log(this, apiName, failure)
    }
    // A null failure message becomes an empty string, while the error code and throwable pass
    // through unchanged.
    cancellable.resume(
        Result.Failure<Unit>(failure.errorCode, failure.msg ?: "", failure.throwable)
    )
  }

}
