/*
 * Decides the outcome of a successful transport reply by checking the response code from
 * getBaseResp and the payload from getResult. The outcome is reported, logged and handed to the
 * waiting coroutine.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class SendRequestSuccessHandler8(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val impl: AthRelationshipBizImpl,
    private val doSend: () -> Any? ,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {
    override operator fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        if (baseResp != null) {
            var result: Any? = null
            if (baseResp.code == 0) {
                // Only code 0 leads to the payload lambda being called.
                result = getResult(body)
            }
            val tmp =
                if (baseResp.code == 0 && result != null) {
                    Result.Success(result)
                } else {
                    Result.Failure(baseResp.code, baseResp.message, null)
                }
            StatisticsReporter.reportResult(apiName.element,
                Date().time - sendRequestStartTime, tmp)
            val element = reqParam.element
            if (element != null) {
                // The success flag passed to the log comes from the type of tmp, not from the code
                // alone.
                impl.log(element, apiName.element, body.rsp, tmp is Result.Success<*>)
            }
            continuation.resume(tmp)
        } else {
            // When getBaseResp returns null, the coroutine resumes with a default Failure and
            // nothing is reported or logged.
            continuation.resume(Result.Failure<Unit>())
        }
    }

}
