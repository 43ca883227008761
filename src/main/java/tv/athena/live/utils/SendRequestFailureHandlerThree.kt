/*
 * Reports, logs and resumes a failed API call. The error code is sent to statistics with its
 * elapsed time, and the failure is logged if reqParam has a request. Finally the waiting coroutine
 * receives a Failure copied from the failure body.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService

/**
 * Description  api失败回调处理
 */
internal class SendRequestFailureHandlerThree<T, R>(

    /**
     * api调用开始时间
     */
    private val sendRequestStartTime: Long,

    /**
     * 请求参数
     */
    private val reqParam: Ref.ObjectRef<Message<*, *>>,

    /**
     * 上层协程
     */
    private val continuation: CancellableContinuation<Result<T>>,

    /**
     * 业务服务
     */
    private val service: IBizService,

    /**
     * 执行api方法
     */
    private val doSend: () -> Unit,
    private val apiName: String,
    private val getBaseResp: (rsp: SuccessBody<*>) -> R?,
    private val getResult: (baseResp: SuccessBody<*>) -> T?
) : (FailureBody) -> Unit {

    /**
     * 返回失败code信息
     */
    override fun invoke(it: FailureBody) {
        // The reported time is now minus the start, e.g. 450 for a failure 450 after
        // sendRequestStartTime.
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        // No request in reqParam means no log line, while the statistics report above is
        // unaffected.
        reqParam.element?.let { req -> service.log(req, apiName, it) }
        // msg falls back to an empty string when null, so the Failure always holds a non-null
        // message.
        continuation.resume(Result.Failure(it.errorCode, it.msg ?: "", it.throwable))
    }

}
