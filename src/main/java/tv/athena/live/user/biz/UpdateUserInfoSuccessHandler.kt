/*
 * Turns a successful user-info upsert response into a Result, records its latency, logs it and
 * resumes the waiting coroutine with that Result. Only a response that carries baseResp is acted
 * on.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UpsertUserInfoReq
import com.yy.lpfm2.clientproto.UpsertUserInfoResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UpdateUserInfoSuccessHandler (private val sendRequestStartTime: Long, private val reqParam: Ref.ObjectRef<Message<*, *>?>,
   private val cancellable: CancellableContinuation<Any?>, private val service: IBizService,
   private val apiName: String, private val req: UpsertUserInfoReq) : Function1<SuccessBody<UpsertUserInfoResp>, Unit> {
  override fun invoke(response: SuccessBody<UpsertUserInfoResp>): Unit {
    response.rsp.baseResp?.let { baseResp ->
      // on success the success flag, read again from the response, is the result data
      val isSuccess = if (BaseRespHelper.isSuccess(baseResp)) response.rsp.baseResp?.let { BaseRespHelper.isSuccess(it) } else null
      // isSuccess is non-null only when the first check passed, so success becomes
      // Result.Success(true). Any other code becomes a Failure holding baseResp's code, its
      // message and baseResp itself.
      val resultData = if (isSuccess != null) Result.Success(isSuccess)
          else Result.Failure<Boolean>(baseResp.code, baseResp.message, null, baseResp)
      // Elapsed time is now minus sendRequestStartTime in milliseconds, for example a start of
      // 1000 and a now of 1250 reports 250.
      StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, resultData)
      // The service log is written only when reqParam holds a request message.
      reqParam.element?.run {
        service.log(this, apiName, response.rsp, resultData is Result.Success<*>)
      }
      // The Result is handed to the coroutine suspended on cancellable.
      cancellable.resume(resultData)
    }
  }

}
