/*
 * Handles a transport-level failure of the permission-list request whose caller is suspended on c.
 * It reports the error code and the elapsed milliseconds. If reqParam's element is non-null, it
 * logs that request message with the failure body. It then resumes the coroutine with a Failure
 * built from the body.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUserPermissionListReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

internal class GetUserPermissionListFailureHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val c: CancellableContinuation<Result<List<Int>>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetUserPermissionListReq,
    private val topSid: String
) : (FailureBody)
-> Unit {
    override
    fun invoke(body: FailureBody) {
        // Elapsed time is Date().time minus sendRequestStartTime; for example, 2300 - 2000 reports
        // 300 milliseconds.
        StatisticsReporter.reportCode(
            apiName,
            Date().time - sendRequestStartTime,
            body.errorCode
        )
        (reqParam.element as Message<*, *>?)
            ?.also { service.log(it, apiName, body) }
        // The body's msg falls back to an empty string when it is null. The throwable is passed
        // through unchanged.
        c.resume(
            Result.Failure(
                body.errorCode,
                body.msg ?: "",
                body.throwable
            )
        )
    }
}
