/*
 * Completes a suspended request when the transport reports a reply body. invoke is the callback:
 * it derives a Result from the body through getBaseResp and getResult, sends the elapsed time and
 * outcome to StatisticsReporter, logs the request held in reqParam, and resumes continuation with
 * that Result. reqParam is a shared holder read when the reply arrives, so its value at that
 * moment is what gets logged.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import kotlin.jvm.internal.Ref

/**
 * SendRequest. body handler
 * @param continuation     coroutine run continuation
 * @param service          call service
 * @param getBaseResp      get base resp data function
 * @param getResult        get response result function
 */
internal class SendRequestBodyHandlerSecond<T>(private val sendRequestStartTime: Long,
                                              private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                              private val continuation: CancellableContinuation<Any>,
                                              private val service: IBizService,
                                              private val doSend: () -> T,
                                              private val apiName: String,
                                              private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                              private val getResult: (rsp: SuccessBody<*>) -> T
) : (SuccessBody<*>) -> Unit {
    override fun invoke(rsp: SuccessBody<*>) {
        // A null BaseResp means no report, no log and no resume from this handler.
        getBaseResp(rsp)?.let {

            // 解析RSP数据
            val data = if (BaseRespHelper.isSuccess(it)) getResult(rsp) else null


            val result = data?.let { data ->
                Result.Success(data)
            } ?: Result.Failure(it.code, it.message, null, it)

            // 结果上报
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

            // 堆栈上报
            reqParam.element?.let { req ->
                service.log(req, apiName, rsp.rsp, result is Result.Success<*>)
            }

            // The Result is delivered as a normal value, so a Failure reaches the awaiting code as
            // data instead of a thrown exception.
            continuation.resumeWith(kotlin.Result.success(result))

        }
    }
}
