/*
 * Completes a suspended request when the transport reports an error instead of a reply. invoke
 * reports the error code with the elapsed time, logs the request from reqParam if one is set, and
 * resumes the continuation with a Failure built from the FailureBody.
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
 *  @param service           call service
 *  @param continuation      coroutine run continuation
 *  @param reqParam          request data
 *  @param sendRequestStartTime sendRequestStartTime
 */
internal class SendRequestFailureHandler2<T>(private val sendRequestStartTime: Long,
                                             private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                             private val continuation: CancellableContinuation<Any>,
                                             private val service: IBizService,
                                           private val doSend: () -> T,
                                            private val apiName: String,
                                             private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                             private val getResult: (rsp: SuccessBody<*>) -> T
) : (FailureBody) -> Unit {


    /**
     * Unlike the body handlers, no BaseResp is read here.
     */
    override fun invoke(err: FailureBody) {

        // Elapsed time is the current epoch milliseconds minus sendRequestStartTime.
        StatisticsReporter.reportCode(apiName,Date().time - sendRequestStartTime, err.errorCode)

        // 堆栈上报
        reqParam.element?.let {  req ->
            service.log(req, apiName, err)
        }

        // A null msg becomes an empty string, and the Failure is passed as a successful
        // resumption, so the caller inspects it rather than catching an exception.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any?>(err.errorCode, err.msg ?: "", err.throwable)))
    }
}
