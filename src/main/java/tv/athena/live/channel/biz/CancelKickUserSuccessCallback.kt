/*
 * Converts the server's reply to a cancel-kick-user call into a Result<Unit> for a suspended
 * coroutine. The response's baseResp decides Success or Failure. That result is reported with the
 * elapsed time, logged with the response through the IBizService, and then handed to the
 * continuation c.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.CancelKickUserReq
import com.yy.lpfm2.clientproto.CancelKickUserResp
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
 * Handles a successful response to a cancel-kick-user request: reports it, logs it and resumes
 * the waiting continuation with the result.
 */
class CancelKickUserSuccessCallback(private val sendRequestStartTime: Long,
                                    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                    private val c: CancellableContinuation<Result<Unit>>,
                                    private val thisSendRequest: IBizService,
                                    private val apiName: String,
                                    private val req: CancelKickUserReq,
                                    private val topSid: String)
    : ((SuccessBody<CancelKickUserResp>) -> Unit) {

    override fun invoke(it: SuccessBody<CancelKickUserResp>) {
        // When the response lacks a baseResp, the whole block is skipped: nothing is reported or
        // logged, and c is not resumed here.
        it.rsp.baseResp?.let { baseResp: BaseResp ->
            val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
                Result.Success(Unit)
            } else {
                // A non-success baseResp becomes a Failure that carries its code and message, no
                // throwable, and the baseResp itself as the last argument.
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )

            // The boolean passed to log is true only for Result.Success.
            reqParam.element?.let { rp ->
                thisSendRequest.log(rp, apiName, it.rsp, result is Result.Success)
            }

            // Resuming comes last, so reporting and logging finish before the suspended caller can
            // continue; a cancelled CancellableContinuation ignores this value.
            c.resume(result)

        }
    }

}
