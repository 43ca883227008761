/*
 * Completes a suspended KickUser request when a reply arrives. invoke maps baseResp to
 * Result.Success(Unit) or to Result.Failure with the server's code and message. That result is
 * then reported, logged with the request, and used to resume the continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.KickUserReq
import com.yy.lpfm2.clientproto.KickUserResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class KickUserSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: KickUserReq,
    private val topSid: String) : Function1<SuccessBody<KickUserResp>, Unit> {

    override fun invoke(successBody: SuccessBody<KickUserResp>) {
        // All steps here, including the resume, run only when baseResp is non-null.
        successBody.rsp.baseResp?.let { baseResp ->
            val result = if (BaseRespHelper.isSuccess(baseResp)) {
                // A kick reply carries no payload, so success is signalled with Unit.
                Result.Success(Unit)
            } else {
                // The Failure keeps the whole baseResp along with its code and message, and sets
                // no throwable.
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                // The log's last argument is true only when the result is a Success.
                service.log(it, apiName, successBody.rsp, result is Result.Success<*>)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
