/*
 * Converts the server's reply to a cancel-favorite-channel call into a Result<Unit> for a
 * suspended coroutine. invoke reads the response's baseResp and maps it to Success or Failure
 * through BaseRespHelper.isSuccess. It then reports the outcome with the elapsed time and logs the
 * request and response through the IBizService. Last, it resumes the continuation c with the same
 * result.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.CancelFavoriteChannelReq
import com.yy.lpfm2.clientproto.CancelFavoriteChannelResp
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
 * Handles a successful response to a cancel-favorite-channel request: reports it, logs it and
 * resumes the waiting continuation with the result.
 */
class CancelFavoriteChannelSuccessCallback(private val sendRequestStartTime: Long,
                                           private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                           private val c: CancellableContinuation<Result<Unit>>,
                                           private val thisSendRequest: IBizService,
                                           private val apiName: String,
                                           private val req: CancelFavoriteChannelReq,
                                           private val topSid: String)
    : ((SuccessBody<CancelFavoriteChannelResp>) -> Unit) {


    override fun invoke(it: SuccessBody<CancelFavoriteChannelResp>) {
        // All work happens only when baseResp is present; with a null baseResp nothing is reported
        // or logged here, and c is not resumed by this callback.
        it.rsp.baseResp?.let { baseResp: BaseResp ->
            val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
                Result.Success(Unit)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            // The elapsed time is the current epoch milliseconds minus sendRequestStartTime; a
            // start of 1000 and a current time of 1250 report 250.
            StatisticsReporter.reportResult(
                apiName,
                Date().time - sendRequestStartTime,
                result
            )

            reqParam.element?.let { rp ->
                thisSendRequest.log(rp, apiName, it.rsp, result is Result.Success)
            }

            // c must not have been resumed already, because resuming a continuation twice throws
            // IllegalStateException.
            c.resume(result)

        }
    }

}
