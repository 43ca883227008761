/*
 * Maps a reply body to Success or Failure and completes the waiting coroutine with it. Success
 * needs both a BaseResp that BaseRespHelper accepts and a non-null payload from getResult.
 * Reporting and logging happen before the continuation is resumed.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.report.StatisticsReporter

class BodyReplyHandler(
        private val sendRequestStartTime: Long,
        private val reqParam: Ref.ObjectRef<*>,
        private val continuation: CancellableContinuation<Any?>,
        private val service: IBizService,
        private val doSend: () -> Any,
        private val apiName: String,
        private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
        private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // Only a body that yields a BaseResp is handled; otherwise the continuation stays
        // suspended, and no statistics or log entry are written.
        if (baseResp != null) {
            val result = if (BaseRespHelper.isSuccess(baseResp)) {
	      getResult(body)
            } else {
                null
            }
            // Example: BaseResp passes but getResult returns null, so the outcome is a Failure
            // built from that BaseResp's code and message, with no throwable.
            val rspResult = if (result != null) {
                Result.Success(result)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, rspResult)
            // 打印日志
            (reqParam.element as Message<*, *>?)?.let { reqResult ->
                service.log(reqResult, apiName, body.rsp, rspResult is Result.Success)
            }
            continuation.resume(rspResult)
        }
    }
}
