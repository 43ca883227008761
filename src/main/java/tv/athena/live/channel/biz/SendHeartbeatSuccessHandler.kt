/*
 * Resumes the suspended heartbeat caller with the server-given delay converted to milliseconds,
 * after writing a debug log line that shows the interval in seconds.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelHeartbeatResp
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * When the heartbeat operation is successful, the next heartbeat is executed according to the interval result.
 */
internal class SendHeartbeatSuccessHandler(
    private val continuation: CancellableContinuation<Long>,
    private val bizImpl: AthChannelBizImpl,
    private val sid: String,
    private val inBackground: Boolean,
    private val extend: String
) : ((tv.athena.live.request.callback.SuccessBody<ChannelHeartbeatResp>) -> Unit) {
    override fun invoke(successBody: tv.athena.live.request.callback.SuccessBody<ChannelHeartbeatResp>) {
        bizImpl.logger.d(
            "AthChannelBizImpl"
        ) { "sendHeartbeat success, next heartbeat in ${successBody.rsp.interval} seconds" }

        // The interval is in seconds, so 15 becomes 15000. A null interval makes the !! throw
        // NullPointerException instead of resuming the caller.
        continuation.resume(successBody.rsp.interval!! * 1000L)
    }
}
