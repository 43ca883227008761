/*
 * Completes a suspended role-list request when a reply arrives. It decides Success or Failure from
 * baseResp, reports that Result with the elapsed time, and logs it if a request was stored. It
 * then resumes the waiting coroutine with the same Result. Unlike the parallel callbacks, a
 * success baseResp here is enough for Success, because roleInfo is read without a null check.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetRoleListReq
import com.yy.lpfm2.clientproto.GetRoleListResp
import com.yy.lpfm2.clientproto.RoleInfo
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class GetRoleListSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<RoleInfo>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetRoleListReq,
    private val topSid: String
) : (SuccessBody<GetRoleListResp>) -> Unit {
    override fun invoke(body: SuccessBody<GetRoleListResp>) {
        val rsp = body.rsp
        val baseRsp = rsp.baseResp
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val ret: Result<List<RoleInfo>> =
            if (baseRsp != null && BaseRespHelper.isSuccess(baseRsp)) {
                // An empty roleInfo gives Success of an empty list, and toList hands the caller a
                // separate list rather than the response's own.
                Result.Success(rsp.roleInfo.toList())
            } else {
                // A failing baseResp keeps its own code and message, and the object itself is
                // attached as the last argument.
                Result.Failure(
                    baseRsp?.code ?: -1,
                    baseRsp?.message ?: "",
                    null,
                    baseRsp
                )
            }

        // 上报返回结果
        StatisticsReporter.reportResult(
            apiName,
            Date().time - sendRequestStartTime,
            ret
        )

        // 打印返回结果
        reqParam.element?.let { service.log(it, apiName, rsp, ret is Result.Success<*>) }

        // Resuming follows reporting and logging, so all three see one and the same Result.
        continuation.resumeWith(
            kotlin.Result.success(ret)
        )
    }

}
