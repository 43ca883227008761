/*
 * Converts a successful transport reply to a favorite channel request into a Result<Unit> and
 * resumes the waiting coroutine with it. The outcome rests only on the base response; no other
 * response field is read, and no channel state is touched. The result is reported with its elapsed
 * time and logged when a request was recorded, and the continuation resumes only after both.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.FavoriteChannelReq
import com.yy.lpfm2.clientproto.FavoriteChannelResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class FavoriteChannelResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: FavoriteChannelReq,
    private val topSid: String
) : (SuccessBody<FavoriteChannelResp>) -> Unit {

    override fun invoke(body: SuccessBody<FavoriteChannelResp>) {
        // A response without a base response leaves the continuation untouched
        val baseResp = body.rsp.baseResp ?: return
        // Unlike the exit handlers, there is no payload check here, so a success code alone yields
        // Success(Unit).
        val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
            Result.Success(Unit)
        } else {
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        StatisticsReporter.reportResult(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            result = result
        )

        // The logged success flag matches the Result, so a failed base response is logged as
        // unsuccessful.
        reqParam.element?.apply {
            service.log(this, apiName, body.rsp, result is Result.Success)
        }

        continuation.resume(result)

    }
}
