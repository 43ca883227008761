/*
 * Handles a failed request by reporting, logging and resuming the waiting coroutine with a
 * Failure. The log step runs only if reqParam.element is non-null at the time of the error, and
 * resumption happens whether or not it did.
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
 * SendRequest. failure handler
 *  @param getBaseResp      get base resp data function
 */
internal class SendRequestFailureHandlerSecond<T>(private val sendRequestStartTime: Long,
                                              private val reqParam: Ref.ObjectRef<Message<*, *>?>,
                                              private val continuation: CancellableContinuation<Any>,
                                              private val service: IBizService,
                                              private val doSend: () -> T,
                                              private val apiName: String,
                                              private val getBaseResp: (rsp: SuccessBody<*>) -> BaseResp?,
                                              private val getResult: (rsp: SuccessBody<*>) -> T) : (FailureBody) -> Unit {


    override fun invoke(err: FailureBody) {

        // The reported duration is milliseconds since sendRequestStartTime, for example 300 for a
        // send at 1000 and a failure at 1300.
        StatisticsReporter.reportCode(apiName,Date().time - sendRequestStartTime, err.errorCode)

        // 堆栈上报
        reqParam.element?.let {  req ->
            service.log(req, apiName, err)
        }

        // A null msg is stored as an empty string, while the FailureBody's throwable is carried
        // over unchanged.
        continuation.resumeWith(kotlin.Result.success(Result.Failure<Any?>(err.errorCode, err.msg ?: "", err.throwable)))
    }
}
