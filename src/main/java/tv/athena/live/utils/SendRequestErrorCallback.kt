/*
 * Turns a transport failure into a Result.Failure for a suspended caller, so the caller receives a
 * value rather than an exception. invoke reports the error code with the elapsed milliseconds,
 * logs the request if one is held, and then resumes.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Resumes the pending request with a failure built from the error body.
 */

class SendRequestErrorCallback(
		private val sendRequestStartTime: Long,
		private val reqParam: Ref.ObjectRef<Message<out Message<*, *>, *>>,
		private val continuation: CancellableContinuation<Any>,
		private val service: IBizService,
		private val doSend: () -> Unit,
		private val apiName: String,
		private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
		private val getResult: (SuccessBody<*>) -> Any?,
) : (FailureBody) -> Unit {
	override fun invoke(body: FailureBody) {
		StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, body.errorCode)
		// The request is read from the shared Ref when the error arrives. If it is null, only the
		// logging is skipped.
		reqParam.element?.run { service.log(this, apiName, body) }
		// A null msg becomes an empty string, while errorCode and throwable pass through
		// unchanged.
		continuation.resume(Result.Failure<Any?>(body.errorCode, body.msg ?: "", body.throwable))
	}
}
