/*
 * Converts the direct-children response into a Result for the suspended caller. The Result is
 * either Success with the ChannelInfo list or Failure built from baseResp. It is reported with the
 * elapsed time, then logged through the service when a request message is kept, and finally passed
 * to the continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.GetDirectChildrenReq
import com.yy.lpfm2.clientproto.GetDirectChildrenResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.success

/**
 * 直接子频道
 */
class DirectChildrenSuccessCallback(
    private val sendRequestStartTime : Long,
    private val reqParam: Message<*, *>?,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetDirectChildrenReq,
    private val topSid: String
) : (SuccessBody<GetDirectChildrenResp>) -> Unit {

    override fun invoke(successBody: SuccessBody<GetDirectChildrenResp>) {
        // With no baseResp, the callback returns here, so nothing is reported, logged or resumed.
        val baseResp = successBody.rsp.baseResp ?:return
        // list stays null unless baseResp passes success() and info is present; an empty info
        // still yields a successful empty list.
        val list = if (baseResp.success()) successBody.rsp.info?.toList() else null
        val result: Result<List<ChannelInfo>> = if(list != null) {
            Result.Success(list)
        } else {
            // Also taken when baseResp passes success() but info is null, so the Failure carries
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
