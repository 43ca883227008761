/*
 * Turns a successful transport reply to a fuzzy online-user query into a Result holding the list
 * of matching channel users, then resumes the waiting coroutine. The query has no side effects on
 * channel state. A successful base response gives Success only when the user field is present, and
 * every other case becomes a Failure carrying the base response code and message. The result is
 * reported with its elapsed time and logged before the continuation resumes.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelUser
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserReq
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class FuzzyQueryOnlineUserResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<List<ChannelUser>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: FuzzyQueryOnlineUserReq,
    private val topSid: String
) : (SuccessBody<FuzzyQueryOnlineUserResp>) -> Unit {

    override fun invoke(body: SuccessBody<FuzzyQueryOnlineUserResp>) {
        // A response without a base response leaves the continuation untouched
        val baseResp = body.rsp.baseResp ?: return
        val result: Result<List<ChannelUser>> = if (BaseRespHelper.isSuccess(baseResp)) {
            // toList copies the users into a new list, so the Result does not share the response's
            // collection.
            val data = body.rsp.channelUser?.toList()
            // Only a missing user field leads to Failure; an empty user list still becomes Success
            // with zero entries.
            if (data != null) {
                Result.Success(data)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
        } else {
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        StatisticsReporter.reportResult(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            result = result
        )

        reqParam.element?.apply {
            service.log(this, apiName, body.rsp, result is Result.Success)
        }
        // The continuation is resumed once per invocation, after reporting and logging are done.
        continuation.resume(result)

    }
}
