/*
 * Handles a reply to a disable-user-text request, producing either the list of user ids in
 * failUids or a Failure. The result is reported with the elapsed time, logged with a success flag
 * against the captured request, and then resumes the suspended caller.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.DisableUserTextReq
import com.yy.lpfm2.clientproto.DisableUserTextResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

private class DisableUserTextResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<List<Long>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: DisableUserTextReq,
    private val topSid: String
) : (SuccessBody<DisableUserTextResp>) -> Unit {

    override fun invoke(body: SuccessBody<DisableUserTextResp>) {
        body.rsp.baseResp?.also {
            // When the status is successful, failUids is copied into a list: failUids [7, 9] gives
            // Success([7, 9]), and an empty array still gives Success with an empty list.
            val result: Result<List<Long>> = if (BaseRespHelper.isSuccess(it)) {
                // A successful response without failUids is still reported as a failure
                body.rsp.failUids?.toList()?.let { list -> Result.Success(list) }
                    ?: Result.Failure(it.code, it.message, null, it)
            } else {
                Result.Failure(it.code, it.message, null, it)
            }
            // The reported outcome is the derived Result, so a successful status without failUids
            // counts as a failure in the statistics too.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.apply {
                service.log(this, apiName, body.rsp, result is Result.Success)
            }
            continuation.resume(result)
        }
    }
}
