/*
 * Processes a FailureBody. The error code and elapsed milliseconds are reported, the stored
 * request is logged along with the failure, and the waiting coroutine resumes with a Failure
 * result.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Failure callback of a request: reports and logs the error, then resumes
 * the waiting coroutine with a failure result.
 */
class SendRequestFailureHandlerB<Req : Message<*, *>, Data>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Req>,
    private val continuation: CancellableContinuation<Data?>,
    private val bizService: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (body: SuccessBody<*>) -> BaseResp?,
    private val getResult: (body: SuccessBody<*>) -> Data?
) : (FailureBody) -> Unit {

    override fun invoke(it: FailureBody) {
        // The report carries the error code directly; latency is now minus the start time, e.g.
        // 900 minus 600 gives 300.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // If the holder is empty, logging is skipped but the caller is still resumed.
        val reqParam = this.reqParam.element
        if (reqParam != null) {
            bizService.log(reqParam, apiName, it)
        }
        // The message falls back to an empty string when msg is null, and the throwable is passed
        // on unchanged.
        val result: Result<Data> = Result.Failure<Data>(it.errorCode, it.msg ?: "", it.throwable)
        // The resume happens only after the report and log.
        @Suppress("UNCHECKED_CAST")
        continuation.resume(result as Data)
    }

}
