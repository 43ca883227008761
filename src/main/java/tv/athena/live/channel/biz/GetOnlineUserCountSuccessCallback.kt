/*
 * Turns a GetOnlineUserCount response into either a Result holding the userCount payload or a
 * failure with the server code and message, then reports, logs and resumes the caller. The payload
 * is read only when BaseRespHelper accepts the base response.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetOnlineUserCountReq
import com.yy.lpfm2.clientproto.GetOnlineUserCountResp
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
 * Success callback of the GetOnlineUserCount request: maps the response to a
 * result, reports and logs it and resumes the caller.
 */
class GetOnlineUserCountSuccessCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<Map<*, *>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetOnlineUserCountReq,
  private val topSid: String
) : (SuccessBody<GetOnlineUserCountResp>) -> Unit {

  override fun invoke(body: SuccessBody<GetOnlineUserCountResp>) {
    // Nothing is reported or resumed without a base response
    val baseResp = body.rsp.baseResp ?: return
    // userCount is set to null when the base response fails, so the branch below sees null in that
    // case.
    val userCount = if (BaseRespHelper.isSuccess(baseResp)) body.rsp.userCount else null
    // A successful base response with a null userCount still becomes Failure, carrying the base
    // response's own code and message.
    val result: Result<Map<*, *>> = if (userCount != null) {
      Result.Success(userCount)
    } else {
      Result.Failure(baseResp.code, baseResp.message, null, baseResp)
    }
    StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
    // The log's success flag is taken from the mapped result rather than from the base response.
    reqParam.element?.let { service.log(it, apiName, body.rsp, result is Result.Success) }
    continuation.resume(result)
  }
}
