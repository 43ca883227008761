/*
 * Declares the client API for live mic-link sessions, which extends IBizService. It has three
 * kinds of members. The suspend request methods each return a Result wrapping one server response
 * type. Two subscription methods take a callback for a server broadcast or unicast and return an
 * ISubscription handle. Listener methods add and remove LinkMicStateListener objects.
 * ReconnectSuccessCallback and ReconnectFailureCallback in this package resume a continuation of
 * Result<ReconnectResp>, the type reconnect returns. The ReplyInvite callbacks do the same for
 * replyInviteLiveInterconnect.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.ApplyInterconnectResp
import com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ApplyOpType
import com.yy.lpfm2.clientproto.CancelType
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import com.yy.lpfm2.clientproto.GetApplyConnectListResp
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast
import com.yy.lpfm2.clientproto.ReconnectResp
import com.yy.lpfm2.clientproto.RefuseType
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import com.yy.lpfm2.common.InviteType
import com.yy.lpfm2.common.LiveInterconnectEndType
import com.yy.lpfm2.common.MediaType
import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.interconnect.biz.single.LinkMicStateListener
import tv.athena.live.service.biz.IBizService

/**
 * As an IBizService, implementations are also the receiver those callbacks use to log request
 * messages.
 */
interface IAthInterconnectBiz : IBizService {
    /**
     * Takes a uid as a Long, the same type the request methods use for inviteeUid, inviterUid and
     * appliedUid.
     */
    fun init(uid: Long)

    /** 解除依赖  */
    fun deInit()

    /**
     * 邀请上麦请求
     */
    suspend fun inviteLiveInterconnect(inviterSid : String, inviteeUid: Long, inviteeSid: String,
                                       inviteType: InviteType, isCancelInvite: Boolean,
                                       cancelType: CancelType, interconnectBzType: Int,
                                       extend: String,
                                       mediaType: MediaType): Result<InviteLiveInterconnectResp>

    /**
     * 连麦邀请的响应，被邀请方响应，接受和拒绝连麦
     */
    suspend fun replyInviteLiveInterconnect(
        isAccept: Boolean,
        inviterSid: String,
        inviterUid: Long,
        inviteeSid: String,
        interconnectBzType: Int,
        refuseType: RefuseType,
        mediaType: MediaType,
        extend: String,
        connectId: String
    ): Result<ReplyInviteLiveInterconnectResp>

    /**
     * 申请连麦请求
     */
    suspend fun applyInterconnect(sid: String, interconnectBzType: Int, appliedUid: Long, opType: ApplyOpType, extend: String): Result<ApplyInterconnectResp>

    /**
     * 获取连麦申请列表
     */
    suspend fun getApplyConnectList(sid: String, interconnectBzType: Int): Result<GetApplyConnectListResp>

    /**
     * 关闭任意上麦
     */
    suspend fun closeLiveInterconnect(inviterSid: String, connectId: String, interconnectBzType: Int, endType: LiveInterconnectEndType): Result<CloseLiveInterconnectResp>

    /**
     * 获取连麦邀请记录
     */
    suspend fun getBeingInvitedRecord(): Result<GetBeingInvitedRecordResp>

    /**
     * 发起重连
     */
    suspend fun reconnect(sid: String, interconnectBzType: Int): Result<ReconnectResp>

    /**
     * 订阅连麦下麦广播
     */
    fun liveInterconnectUpdateBroadcast(onBroadcast: (LiveInterconnectUpdateBroadcast) -> Unit): ISubscription

    /**
     * 订阅主播连麦申请列表更新单播
     */
    fun applyInterconnectUpdateUnicast(onBroadcast: (ApplyInterconnectUpdateUnicast) -> Unit): ISubscription

    /**
     * Unlike the lambda subscriptions above, which return an ISubscription to end them, a listener
     * added here stays registered until removeLinkMicStateListener is called with it.
     */
    fun addLinkMicStateListener(listener: LinkMicStateListener)

    /**
     * Pass the listener that was given to addLinkMicStateListener.
     */
    fun removeLinkMicStateListener(listener: LinkMicStateListener)
}
