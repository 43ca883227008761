/*
 * Turns a transport-level success body into a Result for a suspended caller. invoke builds the
 * Result from the base response, reports the timing, logs the request if one is held, and resumes
 * continuation last.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Resumes the pending request with a result built from the response body.
 * Nothing is resumed when the body carries no base response.
 */

class SendRequestBodySuccessCallbackB(
		private val sendRequestStartTime: Long,
		private val reqParam: Ref.ObjectRef<Message<out Message<*, *>, *>>,
		private val continuation: CancellableContinuation<Any>,
		private val service: IBizService,
		private val doSend: () -> Unit,
		private val apiName: String,
		private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
		private val getResult: (SuccessBody<*>) -> Any?,
) : (SuccessBody<*>) -> Unit {
	override fun invoke(body: SuccessBody<*>) {
		getBaseResp(body)?.run {
			// The result is Success only when success() is true and getResult returns non-null. If
			// the flag is false or the result is null, it becomes a Failure carrying the base
			// response's code and message and the response itself.
			val result = takeIf { it.success() }?.let { getResult(body) }?.let { Result.Success(it) }
					?: Result.Failure(code, message, null, this)

			// The duration is wall-clock milliseconds: a start of 1000 read at 1250 reports 250.
			StatisticsReporter.reportResult(apiName,
					Date().time - sendRequestStartTime,
					result)

			// The request is read from the shared Ref when the reply arrives. If it is still null,
			// only the logging is skipped.
			reqParam.element?.run {
				service.log(this, apiName, body.rsp, result is Result.Success)
			}

			continuation.resume(result)
		}
	}
}
