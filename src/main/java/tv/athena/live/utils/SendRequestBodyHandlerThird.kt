/*
 * Bridges a callback-style success reply to a coroutine waiting for a Result. Inside invoke the
 * BaseResp decides the outcome, the result is timed and reported, the request is logged with the
 * raw rsp.rsp and a success flag, and the continuation is resumed last, after reporting and
 * logging.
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
 * @param service          call service
 * @param doSend           do send  function
 * @param getBaseResp      get base resp data function
 * @param getResult        get response result function
 */
internal class SendRequestBodyHandlerThird<T>(private val sendRequestStartTime: Long,
                                              private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                              private val continuation: CancellableContinuation<Any>,
                                              private val service: IBizService,
                                              private val doSend: () -> T,
                                              private val apiName: String,
                                              private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                              private val getResult: (rsp: SuccessBody<*>) -> T
) : (SuccessBody<*>) -> Unit {
    override fun invoke(rsp: SuccessBody<*>) {
        // Elapsed time reported below is now minus sendRequestStartTime in milliseconds, so a
        // request sent at 5000 and answered at 5320 reports 320.
        getBaseResp(rsp)?.let {

            // 解析RSP数据
            val data = if (BaseRespHelper.isSuccess(it)) getResult(rsp) else null


            // A BaseResp that passes BaseRespHelper.isSuccess still becomes a Failure when
            // getResult yields null, since the elvis falls through on any null data.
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
