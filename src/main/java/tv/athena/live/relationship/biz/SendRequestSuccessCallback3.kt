/*
 * Resolves a request's response into a Result and completes the suspended continuation with it.
 * The status comes from getBaseResp. Code 0 plus a non-null getResult value gives Success, and
 * every other case with a status gives Failure with the response's code and message. It reports
 * the outcome and logs the response against the request before resuming.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

class SendRequestSuccessCallback3(val apiName: Ref.ObjectRef<String>,
                                  val sendRequestStartTime: Long,
                                  val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                  val cont: CancellableContinuation<Any?>,
                                  val biz: AthRelationshipBizImpl,
                                  val doSend: () -> Unit,
                                  val getBaseResp: (SuccessBody<*>) -> BaseResp?,
                                  val getResult: (SuccessBody<*>) -> Any?,
) : (SuccessBody<*>) -> Unit {
    override fun invoke(successBody: SuccessBody<*>) {
        // If getBaseResp returns null, the default Failure is delivered directly, with no
        // statistics and no log entry.
        getBaseResp(successBody)?.let {
            val result = if (it.code == 0) {
                // getResult is consulted only when the code is 0. If it returns null, the call
                // fails with code 0.
                getResult(successBody)?.let { result ->
                    Result.Success(result)
                } ?: Result.Failure(it.code, it.message, null)
            } else {
                // A failing status, for example code 1, becomes Failure(1, message), and the
                // payload is ignored.
                Result.Failure(it.code, it.message, null)
            }

            // The reported duration is measured when the response arrives. A start of 400 and an
            // invoke at 1000 give 600 ms.
            StatisticsReporter.reportResult(
                    apiName.element,
                    Date().time - sendRequestStartTime,
                    result
            )

            // The success flag passed to the log mirrors the result type, so a code-0 response
            // with a null payload is logged as unsuccessful.
            reqParam.element?.let { param ->
                biz.log(
                        param,
                        apiName.element,
                        successBody.rsp,
                        result is Result.Success
                )
            }
            // This resumes only after the result has been reported and logged.
            cont.resume(result)
        } ?: kotlin.run {
            cont.resume(Result.Failure<Unit>())
        }
    }

}
