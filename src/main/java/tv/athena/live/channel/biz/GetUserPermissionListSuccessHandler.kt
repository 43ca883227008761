/*
 * Turns a permission-list reply into a Result of permission ids and resumes the coroutine
 * suspended on c. Ids are taken only when baseResp passes BaseRespHelper.isSuccess. A missing id
 * list or a failing baseResp yields Failure with the baseResp code, message and object. Reporting
 * and logging precede the resume.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserPermissionListReq
import com.yy.lpfm2.clientproto.GetUserPermissionListResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class GetUserPermissionListSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<List<Int>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetUserPermissionListReq,
    private val topSid: String
) : (SuccessBody<GetUserPermissionListResp>)
-> Unit {
    override
    fun invoke(body: SuccessBody<GetUserPermissionListResp>) {
        val baseRsp = body.rsp.baseResp
        // With a null baseResp nothing below runs, so there is no report, no log and no resume for
        // this reply.
        if (baseRsp != null) {
            val permissionIdList = if (BaseRespHelper.isSuccess(baseRsp)) {
                // toList turns the response's permissionId into a List. An empty one still becomes
                // a Success with an empty list; only a null one falls through to Failure.
                body.rsp.permissionId?.toList()
            } else null
            val result = permissionIdList?.let { Result.Success(it) } ?: Result.Failure(
                baseRsp.code,
                baseRsp.message,
                null,
                baseRsp
            )
            StatisticsReporter.reportResult(
                apiName, Date().time - sendRequestStartTime,
                result
            )
            (reqParam.element as Message<*, *>?)
                ?.also {
                    service.log(it, apiName, body.rsp, result is Result.Success)
                }
            // The resume is the last step, after the report and log have been written.
            c.resume(result)
        }
    }
}
