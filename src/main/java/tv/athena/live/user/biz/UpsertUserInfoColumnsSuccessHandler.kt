/*
 * Maps a column upsert response's baseResp to Result.Success(Unit) or a Failure, reports latency
 * and outcome, logs it and resumes the suspended coroutine. It follows the same steps as
 * UpsertUserInfoColumnsFailureHandler, which covers transport failures.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UpsertUserInfoColumnsSuccessHandler (private val sendRequestStartTime: Long,
   private val reqParam: Ref.ObjectRef<Message<*, *>?>, private val cancellable: CancellableContinuation<Any?>,
   private val service: IBizService, private val apiName: String, private val req: UpsertUserInfoColumnsReq)
      : Function1<SuccessBody<UpsertUserInfoColumnsResp>, Unit> {
  override fun invoke(response: SuccessBody<UpsertUserInfoColumnsResp>): Unit {
    // A response without baseResp is skipped entirely, so nothing is reported, logged or resumed
    // here.
    response.rsp.baseResp?.let { result ->
      val resultData = if (BaseRespHelper.isSuccess(result)) Result.Success(Unit)
          else Result.Failure<Unit>(result.code, result.message, null, result)
      // Latency is measured from sendRequestStartTime to now, and the success or failure of
      // resultData is reported with it.
      StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, resultData)
      reqParam.element?.run {
        service.log(this, apiName, response.rsp, resultData is Result.Success<*>)
      }
      // Resuming the continuation delivers resultData to the caller awaiting the column upsert.
      cancellable.resume(resultData)
    }
  }

}
