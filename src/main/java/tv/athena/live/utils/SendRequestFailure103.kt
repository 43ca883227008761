/*
 * Turns a failure callback into a suspended-call result. It records the error code and duration,
 * passes the request and failure to the service's log, and resumes the continuation with a
 * Result.Failure.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

class SendRequestFailure103<TReq, TRes>
(

    val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<TReq>,
    val cancellableContinuation: CancellableContinuation<Any?>,
    val service: IBizService,
    val doSend: () -> Unit,
    val apiName: String,
    val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    val getResult: (SuccessBody<*>) -> TRes?)

    : (FailureBody) -> Unit {

    override fun invoke(it: FailureBody) {
        // Duration is computed from Date().time, so if the wall clock goes backwards the reported
        // value can be negative.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        (reqParam.element as Message<*, *>?)?.let { req ->
            service.log(req, apiName, it)
        }
        // Resumes with the failure's code, its message or an empty string when that is null, and
        // its throwable.
        cancellableContinuation.resume(Result.Failure<Any?>(it.errorCode, it.msg
                ?: "", it.throwable))
    }
}
