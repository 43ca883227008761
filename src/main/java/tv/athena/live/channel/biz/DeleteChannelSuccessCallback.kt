/*
 * Converts the server's reply to a delete-channel call into a Result<Unit> for a suspended
 * coroutine. BaseRespHelper.isSuccess on the response's baseResp picks Success or Failure. The
 * result is reported with the elapsed time, logged with the response through the IBizService, and
 * then used to resume c.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.DeleteChannelReq
import com.yy.lpfm2.clientproto.DeleteChannelResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/**
 * Handles a successful response to a delete-channel request: reports it, logs it and resumes
 * the waiting continuation with the result.
 */
class DeleteChannelSuccessCallback(private val sendRequestStartTime: Long,
                                   private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                   private val c: CancellableContinuation<Result<Unit>>,
                                   private val thisSendRequest: IBizService,
                                   private val apiName: String,
                                   private val req: DeleteChannelReq,
                                   private val topSid: String)
    : ((SuccessBody<DeleteChannelResp>) -> Unit) {

    override fun invoke(it: SuccessBody<DeleteChannelResp>) {
        // All steps depend on baseResp; when it is null, nothing is reported or logged and c is
        // not resumed by this callback.
        it.rsp.baseResp?.let { baseResp: BaseResp ->
            val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
                Result.Success(Unit)
            } else {
                // The Failure carries the server's code and message, a null throwable, and the
                // baseResp itself.
                Result.Failure(
                    baseResp.code, baseResp.message, null, baseResp
                )
            }
            // The duration is measured in epoch milliseconds; a start of 100 and a current time of
            // 400 report 300.
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )
            // The last argument tells log whether the call succeeded; logging is skipped when no
            // request message is set.
            reqParam.element?.let { rp ->
                thisSendRequest.log(rp, apiName, it.rsp, result is Result.Success)
            }

            // Resuming comes after reporting and logging, so both are complete before the
            // suspended caller continues.
            c.resume(result)

        }
    }

}
