/*
 * Turns a GetGuestTextStatus response into a Result, then reports the latency and outcome, logs it
 * and resumes the suspended caller. Only BaseRespHelper's check of the base response decides
 * success.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetGuestTextStatusReq
import com.yy.lpfm2.clientproto.GetGuestTextStatusResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/**
 * Success callback of the GetGuestTextStatus request: maps the response to a
 * result, reports and logs it and resumes the caller.
 */
class GetGuestTextStatusSuccessCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Boolean?>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetGuestTextStatusReq,
  private val topSid: String
) : (SuccessBody<GetGuestTextStatusResp>) -> Unit {

  override fun invoke(body: SuccessBody<GetGuestTextStatusResp>) {
    // Nothing is reported or resumed without a base response
    val baseResp = body.rsp.baseResp ?: return
    // A null guestTextStatus under a successful base response still yields Success(null), unlike
    // the other success callbacks here, which treat a missing payload as failure.
    val result: Result<Boolean?> = if (BaseRespHelper.isSuccess(baseResp)) {
      Result.Success(body.rsp.guestTextStatus)
    } else {
      // The failure keeps the server code and message and also carries the whole base response.
      // This path has no throwable.
      Result.Failure(baseResp.code, baseResp.message, null, baseResp)
    }
    StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
    // The logged success flag follows the mapped result, so it matches what the caller receives.
    reqParam.element?.let { service.log(it, apiName, body.rsp, result is Result.Success) }
    continuation.resume(result)
  }
}
