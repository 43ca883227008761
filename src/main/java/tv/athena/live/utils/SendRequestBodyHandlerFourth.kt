/*
 * Turns a successful transport callback into a Result and hands it to a suspended coroutine. The
 * instance is passed as a (SuccessBody) -> Unit callback, and invoke does the work in order: it
 * pulls the BaseResp out of the body, builds a Success or a Failure, reports timing, logs the
 * request with the reply, and only then resumes the continuation.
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
 * @param getResult        get response result function
 */
internal class SendRequestBodyHandlerFourth<T>(private val sendRequestStartTime: Long,
                                          private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                          private val continuation: CancellableContinuation<Any>,
                                          private val service: IBizService,
                                          private val doSend: () -> T,
                                          private val apiName: String,
                                          private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                          private val getResult: (rsp: SuccessBody<*>) -> T
) : (SuccessBody<*>) -> Unit {
    override fun invoke(rsp: SuccessBody<*>) {
        // If getBaseResp returns null, the whole block is skipped and this handler never resumes
        // the continuation.
        getBaseResp(rsp)?.let {

            // 解析RSP数据
            val data = if (BaseRespHelper.isSuccess(it)) getResult(rsp) else null


            // Failure is chosen when the BaseResp is not successful or when getResult returns
            // null, and it carries the code, the message and the BaseResp itself.
            val result = data?.let { data ->
                Result.Success(data)
            } ?: Result.Failure(it.code, it.message, null, it)

            // 结果上报
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

            // 堆栈上报
            reqParam.element?.let { req ->
                service.log(req, apiName, rsp.rsp, result is Result.Success<*>)
            }

            continuation.resumeWith(kotlin.Result.success(result))

        }
    }
}
