/*
 * Maps a transport error callback onto the coroutine awaiting the request. invoke works in a fixed
 * order: it reports errorCode and elapsed time, logs the request with the FailureBody when
 * reqParam has one, then resumes continuation with a Failure, so reporting and logging are done
 * before the caller continues.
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
 *  @param service           call service
 *  @param continuation      coroutine run continuation
 *  @param reqParam          request data
 *  @param sendRequestStartTime sendRequestStartTime
 */
internal class SendRequestFailureHandlerThird<T>(private val sendRequestStartTime: Long,
                                             private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                             private val continuation: CancellableContinuation<Any>,
                                             private val service: IBizService,
                                             private val doSend: () -> T,
                                             private val apiName: String,
                                             private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                             private val getResult: (rsp: SuccessBody<*>) -> T) : (FailureBody) -> Unit {


    override fun invoke(err: FailureBody) {

        // Elapsed time is now minus sendRequestStartTime in milliseconds, so a request from 4000
        // to 4450 reports 450.
        StatisticsReporter.reportCode(apiName,Date().time - sendRequestStartTime, err.errorCode)

        // 堆栈上报
        reqParam.element?.let {  req ->
            service.log(req, apiName, err)
        }

        // Resuming with kotlin.Result.success hands over the Failure as a value, and a null msg
        // becomes an empty string.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any?>(err.errorCode, err.msg ?: "", err.throwable)))
    }
}
