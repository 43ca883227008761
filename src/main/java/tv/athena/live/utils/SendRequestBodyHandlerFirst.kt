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
 * @param sendRequestStartTime time the request was sent
 * @param reqParam         request data
 * @param continuation     coroutine run continuation
 * @param service          call service
 * @param doSend           do send  function
 * @param apiName          name of the called api
 * @param getBaseResp      get base resp data function
 * @param getResult        get response result function
 */
internal class SendRequestBodyHandlerFirst<T>(private val sendRequestStartTime: Long,
                                              private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                              private val continuation: CancellableContinuation<Any>,
                                              private val service: IBizService,
                                              private val doSend: () -> T,
                                              private val apiName: String,
                                              private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                              private val getResult: (rsp: SuccessBody<*>) -> T
) : (SuccessBody<*>) -> Unit {
    /**
     * Must run at most once per continuation, because a second resumeWith on a
     * CancellableContinuation throws unless it was cancelled.
     */
    override fun invoke(rsp: SuccessBody<*>) {
        // When getBaseResp returns null nothing below runs, so no report or log is made and this
        // handler does not resume the continuation.
        getBaseResp(rsp)?.let {

            // 解析RSP数据
            val data = if (BaseRespHelper.isSuccess(it)) getResult(rsp) else null


            // The Failure carries no throwable and passes the BaseResp itself last. A success code
            // with a null getResult also lands here.
            val result = data?.let { data ->
                Result.Success(data)
            } ?: Result.Failure(it.code, it.message, null, it)

            // 结果上报
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)

            // 堆栈上报
            reqParam.element?.let { req ->
                service.log(req, apiName, rsp.rsp, result is Result.Success<*>)
            }

            // Resumes only after reporting and logging. Callers see Result.Failure as a value, not
            // as an exception.
            continuation.resumeWith(kotlin.Result.success(result))

        }
    }
}
