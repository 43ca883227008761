/*
 * Declares the client API of the lpfm2LiveInterconnect service for interconnect (连麦) flows. These
 * flows cover invitations, replies, applications, heartbeats, reconnects and closing. Each method
 * takes a request message and an optional header map and returns a Call typed to the matching
 * response, unless it takes no arguments. Those no-argument methods instead return a Broadcast
 * stream of a server-pushed unicast or broadcast message. Each method is tied to its remote
 * function by the funcName in its annotation. Callers reach the implementation only through
 * getInstance, which creates it once via ChannelModule.createApi.
 */
package tv.athena.live.interconnect

import com.yy.lpfm2.clientproto.ApplyInterconnectReq
import com.yy.lpfm2.clientproto.ApplyInterconnectResp
import com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.CloseLiveInterconnectReq
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import com.yy.lpfm2.clientproto.GetApplyConnectListReq
import com.yy.lpfm2.clientproto.GetApplyConnectListResp
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordReq
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast
import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ReconnectReq
import com.yy.lpfm2.clientproto.ReconnectResp
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.service.ChannelModule

/**
 * The serverName is set once here for the whole interface. Each method's annotation carries only a
 * funcName equal to its own Kotlin name, so adding a method means repeating that pattern. All
 * request methods share one shape: a proto request plus a nullable header map.
 */
@NewPbServiceMeta(serverName = "lpfm2LiveInterconnect")
interface IAthInterconnect : IRequestApi {
    /**
     * 用户请求连麦
     */
    @NewPbServiceMeta(funcName = "inviteLiveInterconnect")
    fun inviteLiveInterconnect(req: InviteLiveInterconnectReq, headers: Map<String, String>?): Call<InviteLiveInterconnectResp>

    /**
     * 服务端，通知客户端连麦结果的消息
     */
    @NewPbServiceMeta(funcName = "inviteLiveInterconnectResultUnicast")
    fun inviteLiveInterconnectResultUnicast(): Broadcast<InviteLiveInterconnectResultUnicast>

    /**
     * 服务端，判断客户端是否在线
     */
    @NewPbServiceMeta(funcName = "liveInterconnectHeartbeat")
    fun liveInterconnectHeartbeat(req: LiveInterconnectHeartbeatReq, headers: Map<String, String>?): Call<LiveInterconnectHeartbeatResp>

    /**
     * 用户接受/拒绝/申请 超时
     */
    @NewPbServiceMeta(funcName = "replyInviteLiveInterconnect")
    fun replyInviteLiveInterconnect(req: ReplyInviteLiveInterconnectReq, headers: Map<String, String>?): Call<ReplyInviteLiveInterconnectResp>

    /**
     * 服务端单播的连麦邀请通知
     */
    @NewPbServiceMeta(funcName = "inviteLiveInterconnectUnicast")
    fun inviteLiveInterconnectUnicast(): Broadcast<InviteLiveInterconnectUnicast>

    /**
     * 服务端，房间内的连麦信息变化，新增、删除、状态变化通知
     */
    @NewPbServiceMeta(funcName = "liveInterconnectUpdateBroadcast")
    fun liveInterconnectUpdateBroadcast(): Broadcast<LiveInterconnectUpdateBroadcast>

    /**
     * 服务端单播的连麦信息变化通知
     */
    @NewPbServiceMeta(funcName = "liveInterconnectUpdateUnicast")
    fun liveInterconnectUpdateUnicast(): Broadcast<LiveInterconnectUpdateUnicast>

    /**
     * 主动断开连麦。
     */
    @NewPbServiceMeta(funcName = "closeLiveInterconnect")
    fun closeLiveInterconnect(req: CloseLiveInterconnectReq, headers: Map<String, String>?): Call<CloseLiveInterconnectResp>

    /**
     * applyInterconnectUpdateUnicast
     * 申请连麦变化通知
     */
    @NewPbServiceMeta(funcName = "applyInterconnectUpdateUnicast")
    fun applyInterconnectUpdateUnicast(): Broadcast<ApplyInterconnectUpdateUnicast>

    /**
     * getApplyConnectList
     * 申请连麦列表
     */
    @NewPbServiceMeta(funcName = "getApplyConnectList")
    fun getApplyConnectList(req: GetApplyConnectListReq, headers: Map<String, String>?): Call<GetApplyConnectListResp>

    /**
     * applyInterconnect
     * 请求申请连麦
     */
    @NewPbServiceMeta(funcName = "applyInterconnect")
    fun applyInterconnect(req: ApplyInterconnectReq, headers: Map<String, String>?): Call<ApplyInterconnectResp>

    /**
     * 上报收到邀请
     */
    @NewPbServiceMeta(funcName = "reportReceiveInviteLiveInterconnect")
    fun reportReceiveInviteLiveInterconnect(req: ReportReceiveInviteLiveInterconnectReq, headers: Map<String, String>?): Call<ReportReceiveInviteLiveInterconnectResp>

    /**
     * reconnect
     */
    @NewPbServiceMeta(funcName = "reconnect")
    fun reconnect(req: ReconnectReq, headers: Map<String, String>?): Call<ReconnectResp>

    /**
     * getBeingInvitedRecord
     * 查被邀请的连麦记录
     */
    @NewPbServiceMeta(funcName = "getBeingInvitedRecord")
    fun getBeingInvitedRecord(req: GetBeingInvitedRecordReq, headers: Map<String, String>?): Call<GetBeingInvitedRecordResp>

    /**
     * Holds the one shared API object so callers never create it themselves.
     */
    companion object {
        // Kotlin's lazy defaults to synchronized mode, so createApi runs at most once even when
        // several threads call getInstance together. If createApi throws, the value stays
        // uninitialized and the next access tries again.
        private val instanceLazy: Lazy<IAthInterconnect> = lazy { ChannelModule.createApi(IAthInterconnect::class.java) }

        // The first call pays for ChannelModule.createApi. Every later call returns that same
        // cached object.
        fun getInstance(): IAthInterconnect {
            // Reading value both creates and returns the instance, so no separate setup call is
            // needed before use.
            return instanceLazy.value
        }
    }
}
