/*
 * Turns a transport-level error into a Result.Failure for a coroutine waiting on a request. invoke
 * reports the error code and duration, logs the pending request with the FailureBody when reqParam
 * holds one, and resumes the continuation last with the Failure.
 */
package tv.athena.live.utils

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import kotlin.jvm.internal.Ref

/**
 *  SendRequest. failure handler
 *  @param doSend            do send function
 *  @param reqParam          request data
 *  @param service           call service
 *  @param continuation      coroutine run continuation
 *  @param sendRequestStartTime sendRequestStartTime
 */
internal class SendRequestFailureHandlerFirst<T>(private val sendRequestStartTime: Long,
                                                 private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                                 private val continuation: CancellableContinuation<Any>,
                                                 private val service: IBizService,
                                                 private val doSend: () -> T,
                                                 private val apiName: String,
                                                 private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                                 private val getResult: (rsp: SuccessBody<*>) -> T
) : (FailureBody) -> Unit {


    override fun invoke(err: FailureBody) {

        // Duration example: a request started at 2000 ms that fails at 2600 ms reports 600
        // alongside errorCode.
        StatisticsReporter.reportCode(apiName,Date().time - sendRequestStartTime, err.errorCode)

        // 堆栈上报
        reqParam.element?.let {  req ->
            service.log(req, apiName, err)
        }

        // The Failure keeps errorCode and throwable from the error, and a missing msg is replaced
        // by an empty string; resuming with success means the waiting coroutine gets the Failure
        // as its value.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any?>(err.errorCode, err.msg ?: "", err.throwable)))
    }
}
