/*
 * Handles a transport-level failure of a get-channel-list request by wrapping the error in a
 * Result.Failure typed as a channel list. It reports the error code with the elapsed time, logs
 * the original request when one is held, and only then resumes the suspended coroutine.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.GetChannelListReq
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.service.biz.IBizService

/**
 * get channel list callback
 */
class GetChannelListFailureCallback(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<Any>,
    private val service: IBizService,
    private val apiName: String,
    private val req: GetChannelListReq,
    private val topSid: String
) : Function1<FailureBody, Unit> {
    override fun invoke(it: FailureBody) {
        val result = Result.Failure<List<ChannelInfo>>(
            it.errorCode, it.msg ?: "", it.throwable
        )
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, it.errorCode)
        (reqParam.element as Message<*, *>?)?.let { element ->
            service.log(element, apiName, it)
        }
        // Resuming a CancellableContinuation a second time throws IllegalStateException, so each
        // instance should be invoked once.
        continuation.resume(result)

    }
}
