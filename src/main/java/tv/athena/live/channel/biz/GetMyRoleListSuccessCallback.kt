/*
 * Maps a GetMyRoleList response either to a list of role ids or to a failure carrying the server
 * code and message, then reports, logs and resumes the caller with that result. Role ids count
 * only when BaseRespHelper accepts the base response.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetMyRoleListReq
import com.yy.lpfm2.clientproto.GetMyRoleListResp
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
 * Success callback of the GetMyRoleList request: maps the response to a
 * result, reports and logs it and resumes the caller.
 */
class GetMyRoleListSuccessCallback(
  private val sendRequestStartTime: Long,
  private val reqParam: Ref.ObjectRef<Message<*, *>?>,
  private val continuation: CancellableContinuation<Result<List<Int>>>,
  private val service: IBizService,
  private val apiName: String,
  private val req: GetMyRoleListReq,
  private val topSid: String
) : (SuccessBody<GetMyRoleListResp>) -> Unit {

  override fun invoke(body: SuccessBody<GetMyRoleListResp>) {
    // Nothing is reported or resumed without a base response
    val baseResp = body.rsp.baseResp ?: return
    // The ids are copied into a List. When the base response fails, roleIds stays null even if the
    // response holds ids.
    val roleIds = if (BaseRespHelper.isSuccess(baseResp)) body.rsp.roleId?.toList() else null
    // A null list means failure, so a successful base response with no roleId field still becomes
    // Failure with that response's code and message. An empty list is a Success.
    val result: Result<List<Int>> = if (roleIds != null) {
      Result.Success(roleIds)
    } else {
      Result.Failure(baseResp.code, baseResp.message, null, baseResp)
    }
    StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
    // Success is logged from the mapped result, so the missing-roleId case is logged as
    // unsuccessful.
    reqParam.element?.let { service.log(it, apiName, body.rsp, result is Result.Success) }
    continuation.resume(result)
  }
}
