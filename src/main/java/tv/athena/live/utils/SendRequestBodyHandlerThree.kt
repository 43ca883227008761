/*
 * Converts a success callback into a Result for the suspended caller. getBaseResp supplies the
 * server response, its success flag and getResult pick Success or Failure, and the outcome is
 * reported with its duration. It is logged when a request is present and then resumed into
 * continuation.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Description  成功回调处理
 */
internal class SendRequestBodyHandlerThree<T, R : BaseResp>(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Result<T>>,
    private val service: IBizService,
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (rsp: SuccessBody<*>) -> R?,
    private val getResult: (baseResp: SuccessBody<*>) -> T?
) : (SuccessBody<*>) -> Unit {

    override fun invoke(it: SuccessBody<*>) {
        getBaseResp(it)?.run {
            val result: Result<T> = if (success()) {
                getResult(it)?.let {
                    Result.Success(it)
                } ?: kotlin.run {
                    Result.Failure(code, message, null, this)
                }
            } else {
                Result.Failure(code, message, null, this)
            }

            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

            // Here `it` is still the SuccessBody<*>, not the base response.
            reqParam.element?.let { req ->
                service.log(req, apiName, it.rsp, result is Result.Success)
            }

            continuation.resume(result)
        }
    }
}
