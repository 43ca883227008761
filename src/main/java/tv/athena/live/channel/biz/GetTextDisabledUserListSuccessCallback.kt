/*
 * Completes a suspended text-disabled-user-list request when a reply arrives. When the reply
 * carries a baseResp, it maps it to a Result holding a list of user ids, reports that Result with
 * the elapsed time, and logs it if a request was stored. It then resumes the waiting coroutine
 * with the same Result, so failures arrive as values.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetTextDisabledUserListReq
import com.yy.lpfm2.clientproto.GetTextDisabledUserListResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class GetTextDisabledUserListSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<Long>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetTextDisabledUserListReq,
    private val topSid: String
) : (SuccessBody<GetTextDisabledUserListResp>) -> Unit {
    override fun invoke(body: SuccessBody<GetTextDisabledUserListResp>) {
        val rsp = body.rsp
        val baseRsp = rsp.baseResp
        // Reporting, logging and resuming all sit inside this branch, so they happen only when the
        // reply carries a baseResp.
        if (baseRsp != null) {
            val ret: Result<List<Long>> =
                if (BaseRespHelper.isSuccess(baseRsp)) {
                    // A success baseResp without a disabledUser list gives a Failure that carries
                    // the success code and message. An empty list gives Success of an empty list.
                    rsp.disabledUser?.toList()?.let {
                        Result.Success(it)
                    } ?: Result.Failure(
                        baseRsp.code,
                        baseRsp.message,
                        null,
                        baseRsp
                    )
                } else {
                    // baseRsp is known to be non-null here, so its code and message are used
                    // directly without a fallback.
                    Result.Failure(
                        baseRsp.code,
                        baseRsp.message,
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

            // Resuming after reporting and logging means the caller receives exactly the Result
            // that was recorded.
            continuation.resumeWith(
                kotlin.Result.success(ret)
            )
        }
    }
}
