/*
 * Handles transport failures of an enable-channel-text request in two forms: a private handler
 * class and an inline factory that returns an equivalent lambda. Both report the error code with
 * the elapsed time, log against the captured request message, and resume the caller with
 * Result.Failure. They differ in the continuation and reference types they accept.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.EnableChannelTextReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

private class EnableChannelTextFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: EnableChannelTextReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(failure: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
        reqParam.element?.apply {
            service.log(this, apiName, failure)
        }
        continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
    }
}

/**
 * The returned lambda takes an untyped reference and continuation; the cast requires the reference
 * to hold null or a Message, since any other value throws ClassCastException, and the
 * Failure<Unit> is resumed as Any?.
 */
internal inline fun enableChannelTextFailureHandler(
    sendRequestStartTime: Long,
    reqParam: Ref.ObjectRef<*>,
    continuation: CancellableContinuation<Any?>,
    service: IBizService,
    apiName: String,
    req: EnableChannelTextReq,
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
