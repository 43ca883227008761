/*
 * Turns a failed EnableOSPush request into a failure result for a suspended caller. invoke reports
 * the error code and elapsed time, logs the recorded request, then resumes the waiting coroutine.
 * The Ref holders are read only when invoke runs, so the caller may fill them after building the
 * handler.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.EnableOSPushReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody

internal class EnableOSPushFailureHandler(private val apiName: Ref.ObjectRef<String>,
                                      private val sendRequestStartTime: Long,
                                      private val reqParam: kotlin.jvm.internal.Ref.ObjectRef<Message<*, *>?>,
                                      private val continuation: CancellableContinuation<Any?>,
                                      private val inlineBiz: AthRelationshipBizImpl,
                                      private val biz: AthRelationshipBizImpl,
                                      private val req: EnableOSPushReq) : Function1<FailureBody, Unit> {
    /**
     * Must run at most once per handler, since resuming the same continuation a second time
     * throws.
     */
    override fun invoke(it: FailureBody) {
        // Elapsed time is Date().time minus sendRequestStartTime; for example, 1250 minus 1000
        // reports 250.
        StatisticsReporter.reportCode(
            apiName.element,
            Date().time - sendRequestStartTime, it.errorCode
        )

        // Logging happens only when a request message was stored in reqParam; reporting and
        // resuming happen regardless.
        reqParam.element?.let { it1 ->
            inlineBiz.log(
                it1,
                apiName.element, it
            )
        }

        // A null msg becomes an empty string, while errorCode and throwable pass through
        // unchanged.
        continuation.resume(
            Result.Failure<Unit>(
                it.errorCode,
                it.msg ?: "",
                it.throwable
            )
        )
    }
}
