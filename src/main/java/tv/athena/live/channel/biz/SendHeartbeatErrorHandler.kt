package tv.athena.live.channel.biz

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * This callback is used to handle the error callback of the heartbeat operation.
 * When an error occurs, the next heartbeat will be executed after 30 seconds.
 */
internal class SendHeartbeatErrorHandler(
    private val continuation: CancellableContinuation<Long>,
    private val bizImpl: AthChannelBizImpl,
    private val sid: String,
    private val inBackground: Boolean,
    private val extend: String
) : ((tv.athena.live.request.callback.FailureBody) -> Unit) {
    override fun invoke(failureBody: tv.athena.live.request.callback.FailureBody) {
        bizImpl.logger.e(
            "AthChannelBizImpl",
            "sendHeartbeat error, code: ${failureBody.errorCode}, msg: ${failureBody.msg}",
            failureBody.throwable
        )

        // The resumed value is the delay before the next heartbeat in milliseconds; 30000L is the
        // 30 seconds above, used for every error code.
        continuation.resume(30000L)
    }
}
