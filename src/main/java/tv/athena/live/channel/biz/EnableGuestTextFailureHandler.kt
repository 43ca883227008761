/*
 * Builds the failure callback for the enable-guest-text request. It reports the error code with
 * the elapsed time, logs the error against the captured request when one is set, and resumes the
 * suspended caller with a Result.Failure.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.EnableGuestTextReq
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal inline fun enableGuestTextFailureHandler(
    sendRequestStartTime: Long,
    reqParam: Ref.ObjectRef<*>,
    continuation: CancellableContinuation<Any?>,
    service: IBizService,
    apiName: String,
    req: EnableGuestTextReq,
    topSid: String
) = { error: FailureBody ->
    StatisticsReporter.reportCode(
        apiName,
        Date().time - sendRequestStartTime,
        error.errorCode
    )
    (reqParam.element as Message<*, *>?)?.let { service.log(it, apiName, error) }
    continuation.resume(
        Result.Failure<Unit>(
            error.errorCode,
            error.msg ?: "",
            error.throwable
        )
    )
}
