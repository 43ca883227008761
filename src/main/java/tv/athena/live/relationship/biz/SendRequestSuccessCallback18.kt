/*
 * Handles a returned response: it extracts a BaseResp, derives a Success or Failure from it,
 * reports and logs that outcome, then resumes the suspended caller. The getBaseResp and getResult
 * functions supply the per-API parsing, and the Ref holders are read when the response arrives.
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

// Turns a response body into a Result, reports and logs it, then resumes the waiting request.
internal class SendRequestSuccessCallback18<T : Any>(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<*>>,
    private val biz: AthRelationshipBizImpl,
    private val doSend: () -> Result<*>,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> T?
) : Function1<SuccessBody<*>, Unit> {
    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        if (baseResp != null) {
            // The payload is parsed only when the code is 0.
            val result = if (baseResp.code == 0) getResult(body) else null
            // Success needs both code 0 and a non-null result: code 0 with a null result gives
            // Failure(0, message), and code 5 gives Failure(5, message).
            val result1 = if (baseResp.code == 0 && result != null) {
                Result.Success(result)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null)
            }
            StatisticsReporter.reportResult(apiName.element, Date().time - sendRequestStartTime, result1)
            reqParam.element?.let {
                // The success flag in the log follows the derived Result, not the raw code alone.
                biz.log(it, apiName.element, body.rsp, result1 is Result.Success<*>)
            }
            continuation.resume(result1)
        } else {
            // With no BaseResp, a default Failure is resumed without any report or log.
            continuation.resume(Result.Failure<Any>())
        }
    }
}
