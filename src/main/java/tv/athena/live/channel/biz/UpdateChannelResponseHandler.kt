/*
 * Turns an update-channel response into a Result for the suspended caller. BaseRespHelper judges
 * the server's baseResp. The outcome is reported with elapsed time, logged with the request and
 * response, and the continuation is resumed last.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UpdateChannelReq
import com.yy.lpfm2.clientproto.UpdateChannelResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class UpdateChannelResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: UpdateChannelReq,
    private val topSid: String
) : (SuccessBody<UpdateChannelResp>) -> Unit {

    override fun invoke(body: SuccessBody<UpdateChannelResp>) {
        val baseResp = body.rsp.baseResp ?: return
        // Anything the helper rejects becomes a Failure carrying the server code and message, no
        // throwable, and baseResp itself.
        val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
            Result.Success(Unit)
        } else {
            Result.Failure(
                baseResp.code,
                baseResp.message,
                null,
                baseResp
            )
        }
        // Unlike the failure path, the whole Result is reported here rather than just a code.
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

        val reqData = reqParam.element as Message<*, *>?
        if (reqData != null) {
            service.log(reqData, apiName, body.rsp, result is Result.Success)
        }
        continuation.resume(result)
    }
}
