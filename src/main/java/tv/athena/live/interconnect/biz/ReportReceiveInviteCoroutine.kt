/*
 * Tells the server that an interconnect invite unicast arrived, keyed by its inviteId, and
 * suspends the caller until the call finishes. The request goes through IAthInterconnect. Its
 * parameters are stored in a Ref holder shared with both listeners so they can log them, and
 * whichever listener fires resumes the continuation with a Result. That Result is not returned, so
 * the caller only waits.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.interconnect.IAthInterconnect
import tv.athena.live.channel.topsid.HummerCore
import tv.athena.live.service.biz.IBizService

internal suspend fun IBizService.reportReceiveInvite(unicast: InviteLiveInterconnectUnicast) {
    val apiName = "reportReceiveInviteLiveInterconnect"
    val req = ReportReceiveInviteLiveInterconnectReq(unicast.inviteId)
    // Cancelling the caller ends the wait with a CancellationException.
    suspendCancellableCoroutine<Result<ReportReceiveInviteLiveInterconnectResp>> { continuation ->
        val sendRequestStartTime = Date().time
        val reqParam = Ref.ObjectRef<Message<*, *>?>()
        val call = IAthInterconnect.getInstance()
            .reportReceiveInviteLiveInterconnect(
                req,
                HummerCore.topSidMap(""),
            )
        // The request parameters are captured before the callbacks can fire
        reqParam.element = call.getReqParam()
        call.enqueue(
            ReportReceiveInviteFailureListener(
                sendRequestStartTime,
                reqParam,
                continuation,
                this@reportReceiveInvite,
                apiName,
                req
            ),
            ReportReceiveInviteResponseListener(
                sendRequestStartTime,
                reqParam,
                continuation,
                this@reportReceiveInvite,
                apiName,
                req
            )
        )
    }
}
