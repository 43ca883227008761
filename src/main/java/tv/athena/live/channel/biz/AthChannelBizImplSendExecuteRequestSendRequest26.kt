/*
 * Completes a suspended request from its success callback: extract the BaseResp, classify it,
 * report timing, log, then resume. Reporting and logging finish before resumeWith is called, so
 * they are done before the awaiting coroutine can continue.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/**
 * Success callback of an inlined sendRequest: turns the response into a [Result], reports the
 * elapsed time, logs the request and resumes the waiting coroutine.
 */
class AthChannelBizImplSendExecuteRequestSendRequest26<T : Message<*, *>>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val service: IBizService,
    private val doSend: Function0<*>,
    private val apiName: String,
    private val getBaseResp: Function1<SuccessBody<T>, BaseResp?>
) : Lambda<Unit>(1), Function1<SuccessBody<T>, Unit> {

    override fun invoke(body: SuccessBody<T>) {
        // The extractor, supplied per call, locates the BaseResp inside the typed SuccessBody.
        val baseResp = getBaseResp.invoke(body)
        if (baseResp != null) {
            val result: Result<Unit> = if (BaseRespHelper.isSuccess(baseResp)) {
                Result.Success(Unit)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
            // Elapsed time is wall-clock milliseconds since sendRequestStartTime; for example, a
            // request started at 5000 and answered at 5120 reports 120 together with the Result.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            val message = reqParam.element as Message<*, *>?
            if (message != null) {
                service.log(message, apiName, body.rsp, result is Result.Success)
            }
            // Wrapping in kotlin.Result.success covers business failures too, so callers branch on
            // the returned Result instead of catching.
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
