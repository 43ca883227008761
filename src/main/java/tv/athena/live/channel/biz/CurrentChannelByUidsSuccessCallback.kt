/*
 * Converts the batch current-channel response into a Result for the suspended caller. The Result
 * is either Success with the UserCurrentChannelInfo list or Failure built from baseResp. It is
 * reported with the elapsed time, then logged through the service when a request message is kept,
 * and finally passed to the continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsReq
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsResp
import com.yy.lpfm2.clientproto.UserCurrentChannelInfo
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.success

/**
 * 批量获取个人开播信息请求 successcallback
 */
class CurrentChannelByUidsSuccessCallback(
    private val sendRequestStartTime : Long,
    private val reqParam: Message<*, *>?,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetCurrentChannelByUidsReq
) : (SuccessBody<GetCurrentChannelByUidsResp>) -> Unit {

    override fun invoke(successBody: SuccessBody<GetCurrentChannelByUidsResp>) {
        // With no baseResp, the callback returns here, so nothing is reported, logged or resumed.
        val baseResp = successBody.rsp.baseResp ?:return
        // list stays null unless baseResp passes success() and infos is present; an empty infos
        // still yields a successful empty list.
        val list = if (baseResp.success()) successBody.rsp.infos?.toList() else null
        val result: Result<List<UserCurrentChannelInfo>> = if(list != null) {
            Result.Success(list)
        } else {
            // Also taken when baseResp passes success() but infos is null, so the Failure carries
            // baseResp's own code and message, no throwable and the baseResp itself.
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        StatisticsReporter.reportResult(
            apiName, Date().time - sendRequestStartTime, result)

        // The flag given to the log mirrors the Result chosen above.
        reqParam?.let { param ->
            service.log(
                param,
                apiName,
                successBody.rsp,
                result is Result.Success
            )
        }

        continuation.resume(result)
    }
}
