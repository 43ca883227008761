/*
 * Completes a suspended request when a response arrives. It extracts the BaseResp and turns it
 * into a Result.Success or Result.Failure, then reports and logs that outcome before resuming the
 * waiting coroutine with it.
 */
package tv.athena.live.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * @suppress
 */
internal class SuccessHandler19<ST, RQ : Message<*, *>, RS>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<RQ>,
    private val continuation: CancellableContinuation<Result<*>>,
    private val service: IBizService,
    private val doSend: () -> ST,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> ST?
) : (SuccessBody<*>) -> Unit {
    override fun invoke(body: SuccessBody<*>) {
        // When getBaseResp returns null, the whole block is skipped: nothing is reported or
        // logged, and the continuation is not resumed here.
        getBaseResp(body)?.let {
            val data = if (it.success()) getResult(body) else null
            // A Success needs success() to be true and getResult to return non-null data. If
            // success() is true but the data is null, the Failure still carries the BaseResp's
            // code and message, with the BaseResp itself as extras.
            val result = data?.let { Result.Success(data) } ?: run {
                Result.Failure<ST>(it.code, it.message, null, extras = it)
            }

            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.apply {
                // The success flag passed to the log comes from the final Result, so a true
                // success() with null data is logged as a failure.
                service.log(this, apiName, body.rsp, result is Result.Success)
            }
            continuation.resume(result)
        }
    }
}
