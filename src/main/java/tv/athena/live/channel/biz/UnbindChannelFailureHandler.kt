/*
 * Converts a transport failure of an unbind-channel request into a Result.Failure for the
 * suspended caller. On invoke it reports elapsed milliseconds with the error code, logs the
 * captured request, and resumes the continuation last, so both side effects happen first.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.UnbindChannelReq
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

@Suppress("unused")
class UnbindChannelFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: UnbindChannelReq,
    private val topSid: String
) : (FailureBody) -> Unit {

    override fun invoke(body: FailureBody) {
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)

        // A null element skips logging, while a non-null element that is not a wire Message makes
        // this cast throw ClassCastException.
        val reqData = reqParam.element as Message<*, *>?
        if (reqData != null) {
            service.log(reqData, apiName, body)
        }

        val result: Result<Unit> = Result.Failure(
            body.errorCode,
            body.msg ?: "",
            body.throwable
        )
        continuation.resume(result)
    }
}
