/*
 * Completes a suspended parent-path request when a reply arrives. It maps the reply to a Result
 * holding a list of ChannelInfo, reports that Result with the elapsed time, and logs it against
 * the stored request if set. It then resumes the waiting coroutine with that same value. Failures
 * travel as Result values, not as exceptions.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.GetParentPathReq
import com.yy.lpfm2.clientproto.GetParentPathResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class GetParentPathSuccessCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<ChannelInfo>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetParentPathReq,
    private val topSid: String
) : (SuccessBody<GetParentPathResp>) -> Unit {
    override fun invoke(body: SuccessBody<GetParentPathResp>) {
        val rsp = body.rsp
        val baseRsp = rsp.baseResp
        // A reply without baseResp ends as a Failure of code -1, reported, logged and resumed
        // like any other.
        val ret: Result<List<ChannelInfo>> =
            if (baseRsp != null && BaseRespHelper.isSuccess(baseRsp)) {
                // If baseResp counts as success but info is missing, the result is a Failure that
                // reuses the success code and message. A present but empty info list yields
                // Success of an empty list.
                rsp.info?.toList()?.let {
                    Result.Success(it)
                } ?: Result.Failure(
                    baseRsp.code,
                    baseRsp.message,
                    null,
                    baseRsp
                )
            } else {
                // In this branch baseResp is either absent or failing. A failing baseResp keeps
                // its own code and message, and the baseResp object is attached for callers that
                // need more detail.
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

        // This runs only after reporting and logging, so the caller resumes with exactly the
        // Result that statistics and the log saw.
        continuation.resumeWith(
            kotlin.Result.success(ret)
        )
    }
}
