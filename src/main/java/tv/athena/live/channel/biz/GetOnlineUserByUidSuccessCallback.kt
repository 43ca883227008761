/*
 * Builds a Result from a GetOnlineUserByUid response, reports and logs it, then resumes the
 * caller. channelUser is the payload, and it counts only when BaseRespHelper accepts the base
 * response.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetOnlineUserByUidReq
import com.yy.lpfm2.clientproto.GetOnlineUserByUidResp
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
 * Success callback of the GetOnlineUserByUid request: maps the response to a
 * result, reports and logs it and resumes the caller.
 */
class GetOnlineUserByUidSuccessCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Map<*, *>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetOnlineUserByUidReq,
  private val topSid: String
) : (SuccessBody<GetOnlineUserByUidResp>) -> Unit {

  override fun invoke(body: SuccessBody<GetOnlineUserByUidResp>) {
    // Nothing is reported or resumed without a base response
    val baseResp = body.rsp.baseResp ?: return
    // channelUser is not read when the base response is unsuccessful, so that case reaches the
    // branch below as null.
    val channelUser = if (BaseRespHelper.isSuccess(baseResp)) body.rsp.channelUser else null
    // A failing base response and a missing channelUser both lead to Failure, built from the base
    // response's code and message.
    val result: Result<Map<*, *>> = if (channelUser != null) {
      Result.Success(channelUser)
    } else {
      Result.Failure(baseResp.code, baseResp.message, null, baseResp)
    }
    // Reporting receives the final result, so a successful base response lacking channelUser is
    // reported with the Failure result.
    StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
    reqParam.element?.let { service.log(it, apiName, body.rsp, result is Result.Success) }
    continuation.resume(result)
  }
}
