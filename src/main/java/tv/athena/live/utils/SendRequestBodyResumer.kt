/*
 * Converts a successful transport callback into a Result and hands it to the suspended request.
 * The header from getBaseResp decides success, and getResult supplies the payload. The Result is
 * reported to statistics with the elapsed time and logged with the raw rsp and a success flag.
 * Finally the continuation is resumed with the Result as a normal value, so server-side errors
 * never surface as exceptions here.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

internal class SendRequestBodyResumer(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Any?>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (SuccessBody<*>) -> BaseResp?,
    private val getResult: (SuccessBody<*>) -> Any?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(body: SuccessBody<*>) {
        val baseResp = getBaseResp(body)
        // Without a baseResp nothing is reported, logged or resumed.
        if (baseResp != null) {
            val result = if (baseResp.success()) {
                getResult(body)
            } else {
                // A failed header skips getResult, and a null payload from getResult also falls
                // through to Failure. For example, success() returning false yields
                // Failure(baseResp.code, baseResp.message, null, baseResp).
                null
            }.let { resultNonNull ->
                if (resultNonNull != null) {
                    //region 基础数据
                    Result.Success(resultNonNull)
                    //endregion
                } else {
                    //region 错误信息
                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                    //endregion
                }
            }
            // Latency is measured in epoch milliseconds from sendRequestStartTime up to this
            // moment.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            // The log gets the raw rsp and whether the Result ended as Success.
            reqParam.element?.let { req ->
                service.log(req, apiName, body.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
