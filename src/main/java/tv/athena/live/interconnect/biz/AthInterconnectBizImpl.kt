/*
 * Drives the client side of live interconnect. It sends invite, reply, close, apply, reconnect and
 * query requests through IAthInterconnect, and keeps a link state per sid that it reports to
 * registered listeners. Link state changes come from three sources: invite-result unicasts,
 * interconnect-update unicasts and a repeating heartbeat request. All three go through
 * changeToLinkMicState and changeToUnlinkMicState. One AtomicBoolean gates the heartbeat loop: a
 * sent invite or an accepted reply sets it and launches the loop, while a cancel, a reject, a
 * close, deInit or a move to a closed state clears it. init must run first, because it sets mUid
 * and subscribes the unicast handlers.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.ApplyInterconnectReq
import com.yy.lpfm2.clientproto.ApplyInterconnectResp
import com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ApplyOpType
import com.yy.lpfm2.clientproto.CancelType
import com.yy.lpfm2.clientproto.CloseLiveInterconnectReq
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import com.yy.lpfm2.clientproto.GetApplyConnectListReq
import com.yy.lpfm2.clientproto.GetApplyConnectListResp
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordReq
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ReconnectReq
import com.yy.lpfm2.clientproto.ReconnectResp
import com.yy.lpfm2.clientproto.RefuseType
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import com.yy.lpfm2.common.InviteType
import com.yy.lpfm2.common.LiveInterconnectEndType
import com.yy.lpfm2.common.MediaType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.athena.annotation.ServiceRegister
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.ISubscription
import tv.athena.live.channel.topsid.HummerCore
import tv.athena.live.interconnect.IAthInterconnect
import tv.athena.live.interconnect.biz.single.LinkMicState
import tv.athena.live.interconnect.biz.single.LinkMicStateHeartbeat
import tv.athena.live.interconnect.biz.single.LinkMicStateInterconnectUpdate
import tv.athena.live.interconnect.biz.single.LinkMicStateInviteResult
import tv.athena.live.interconnect.biz.single.LinkMicStateListener
import tv.athena.live.interconnect.biz.single.StateType
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.service.ChannelModule
import tv.athena.live.service.biz.sendRequest

@ServiceRegister(serviceInterface = IAthInterconnectBiz::class)
class AthInterconnectBizImpl : IAthInterconnectBiz {
    /**
     * Set by init and reset to 0 by deInit. Update-unicast entries are acted on only when their
     * uid equals this value, and closeLiveInterconnect sends it in its request.
     */
    private var mUid: Long = 0L
    /**
     * Heartbeat jobs are not tied to any lifecycle here. They stop only through
     * heartbeatJob.cancel() in the next liveInterconnectHeartbeat call, or when the loop sees
     * isStart cleared.
     */
    private val coroutineScope = GlobalScope
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener added or removed while a notify
     * is running does not change that pass.
     */
    private val linkmicStateListener = CopyOnWriteArrayList<LinkMicStateListener>()
    /**
     * Link state keyed by sid string. Entries are overwritten but never removed in this class, so
     * once a sid has an entry it stays eligible for update unicasts.
     */
    private val linkMicStateType: MutableMap<String, StateType> = ConcurrentHashMap()
    /**
     * A single flag shared by every heartbeat loop; each loop reads it before each round.
     */
    var isStart: AtomicBoolean = AtomicBoolean(false)
    /**
     * Volatile so that whichever thread starts the next heartbeat sees, and cancels, the latest
     * job.
     */
    @Volatile
    private var heartbeatJob: Job? = null
    /**
     * Handles are kept only so that deInit can unsubscribe them.
     */
    private var inviteLiveInterconnectResultUnicastSub: ISubscription? = null
    private var liveInterconnectUpdateUnicastSub: ISubscription? = null
    private var inviteLiveInterconnectUnicastSub: ISubscription? = null

    companion object {
        private const val TAG = "AthInterconnectBizImpl"
    }

    /**
     * mUid is assigned before subscribing, so the first update unicast already filters on the new
     * uid.
     */
    override fun init(uid: Long) {
        mUid = uid
        inviteLiveInterconnectResultUnicastSub = IAthInterconnect.getInstance().inviteLiveInterconnectResultUnicast().subscribe(BroadcastCallback<InviteLiveInterconnectResultUnicast> { unicast ->
            onInviteResultUnicast(unicast)
        })
        liveInterconnectUpdateUnicastSub = IAthInterconnect.getInstance().liveInterconnectUpdateUnicast().subscribe(BroadcastCallback<LiveInterconnectUpdateUnicast> { unicast ->
            onLiveInterconnectUpdateUnicast(unicast)
        })
        // This subscription only logs; the invite it carries changes no state here.
        inviteLiveInterconnectUnicastSub = IAthInterconnect.getInstance().inviteLiveInterconnectUnicast().subscribe(BroadcastCallback {
            logger.d(tag) { "inviteLiveInterconnectUnicast: $it" }
        })
    }

    /**
     * Clears the heartbeat flag but does not cancel heartbeatJob, and it leaves linkMicStateType
     * and the listeners as they are.
     */
    override fun deInit() {
        mUid = 0L
        inviteLiveInterconnectResultUnicastSub?.unsubscribe()
        liveInterconnectUpdateUnicastSub?.unsubscribe()
        inviteLiveInterconnectUnicastSub?.unsubscribe()
        activelinkMicHeartBeat(false)
    }

    private fun onInviteResultUnicast(unicast: InviteLiveInterconnectResultUnicast) {
        logger.d(tag) { "inviteLiveInterconnectResultUnicast: $unicast" }
        ChannelModule.logger.i(TAG, "inviteLiveInterconnectResultUnicast")
        // A refusal for a sid in STATE_INVITE_SENT becomes STATE_INVITE_REJECT, because this state
        // object is a LinkMicStateInviteResult. Otherwise it goes to STATE_CLOSE.
        if (unicast.isAccept) {
            changeToLinkMicState(unicast.inviteeSid, unicast.connectId, LinkMicStateInviteResult(unicast))
        } else {
            changeToUnlinkMicState(unicast.inviteeSid, unicast.connectId, LinkMicStateInviteResult(unicast))
        }
    }

    private fun onLiveInterconnectUpdateUnicast(unicast: LiveInterconnectUpdateUnicast) {
        logger.d(tag) { "liveInterconnectUpdateUnicast: $unicast" }
        ChannelModule.logger.i(TAG, "liveInterconnectUpdateUnicast")
        for (info in unicast.updateInfos) {
            // 判断是否是 mUid 的连麦是否已连接过
            if (info.uid == mUid && linkMicStateType.containsKey(info.sid)) {
                // Status 1 links and status 2 unlinks; other values are ignored. Entries for other
                // uids, or for sids this object has never recorded, are skipped.
                if (info.connectStatus == 1) {
                    changeToLinkMicState(info.sid, unicast.connectId, LinkMicStateInterconnectUpdate(unicast))
                } else if (info.connectStatus == 2) {
                    changeToUnlinkMicState(info.sid, unicast.connectId, LinkMicStateInterconnectUpdate(unicast))
                }
            }
        }
    }

    override suspend fun inviteLiveInterconnect(
            inviterSid: String,
            inviteeUid: Long,
            inviteeSid: String,
            inviteType: InviteType,
            isCancelInvite: Boolean,
            cancelType: CancelType,
            interconnectBzType: Int,
            extend: String,
            mediaType: MediaType
    ): Result<InviteLiveInterconnectResp> {
        val param = InviteLiveInterconnectReq(
                inviterSid,
                inviteeUid,
                inviteeSid,
                inviteType,
                isCancelInvite,
                cancelType,
                interconnectBzType,
                extend,
                mediaType
        )
        val result = sendRequest("inviteLiveInterconnect", param) {
            IAthInterconnect.getInstance().inviteLiveInterconnect(param, HummerCore.topSidMap(inviterSid))
        }
        // State changes only on a successful response, and they are keyed by the response's
        // inviterSid rather than the argument.
        result?.getOrNull()?.let { resp ->
            if (isCancelInvite) {
                // A cancelled invite is marked closed without notifying listeners.
                linkMicStateType[resp.inviterSid] = StateType.STATE_CLOSE
                activelinkMicHeartBeat(false)
            } else {
                linkMicStateType[resp.inviterSid] = StateType.STATE_INVITE_SENT
                // The flag must be set before the loop is launched; with it false, the while check
                // fails at once and no heartbeat is sent.
                activelinkMicHeartBeat(true)
                liveInterconnectHeartbeat(resp.inviterSid, interconnectBzType, resp.connectId)
            }
        }
        ChannelModule.logger.i(TAG, "inviteLiveInterconnect")
        return result
    }

    // addLinkMicStateListener
    override fun addLinkMicStateListener(listener: LinkMicStateListener) {
        ChannelModule.logger.i(TAG, "addLinkMicStateListener:$listener")
        linkmicStateListener.add(listener)
    }

    // removeLinkMicStateListener
    override fun removeLinkMicStateListener(listener: LinkMicStateListener) {
        ChannelModule.logger.i(TAG, "removeLinkMicStateListener:$listener")
        linkmicStateListener.remove(listener)
    }

    override suspend fun replyInviteLiveInterconnect(
            isAccept: Boolean,
            inviterSid: String,
            inviterUid: Long,
            inviteeSid: String,
            interconnectBzType: Int,
            refuseType: RefuseType,
            mediaType: MediaType,
            extend: String,
            connectId: String
    ): Result<ReplyInviteLiveInterconnectResp> {
        ChannelModule.logger.i(TAG, "replyInviteLiveInterconnect")
        val param = ReplyInviteLiveInterconnectReq(
                isAccept,
                inviteeSid,
                inviterUid,
                inviterSid,
                interconnectBzType,
                refuseType,
                mediaType,
                extend,
                connectId
        )
        val result = sendRequest("replyInviteLiveInterconnect", param) {
            IAthInterconnect.getInstance().replyInviteLiveInterconnect(param, HummerCore.topSidMap(inviterSid))
        }
        // An accept starts the heartbeat only when the reply succeeded; a reject is marked
        // whatever the request returned.
        if (isAccept) {
            if (result.getOrNull() != null) {
                activelinkMicHeartBeat(true)
                liveInterconnectHeartbeat(inviterSid, interconnectBzType, connectId)
                linkMicStateType[inviteeSid] = StateType.STATE_LINK_MIC
            }
        } else {
            linkMicStateType[inviteeSid] = StateType.STATE_INVITE_REJECT
            activelinkMicHeartBeat(false)
        }
        return result
    }

    override suspend fun closeLiveInterconnect(
            inviterSid: String,
            connectId: String,
            interconnectBzType: Int,
            endType: LiveInterconnectEndType
    ): Result<CloseLiveInterconnectResp> {
        ChannelModule.logger.i(TAG, "closeLiveInterconnect")
        // The flag is cleared before the request, so the heartbeat stops even when the close
        // fails. The map entry is not changed here; only a later status-2 update unicast closes
        // it.
        activelinkMicHeartBeat(false)
        // Despite the name, this is the request: it carries mUid, an empty fourth field, the end
        // type and connectId.
        val result = CloseLiveInterconnectReq(inviterSid, interconnectBzType, mUid, "", endType, connectId)
        return sendRequest("closeLiveInterconnect", result) {
            IAthInterconnect.getInstance().closeLiveInterconnect(result, HummerCore.topSidMap(""))
        }
    }

    /**
     * Only flips the flag; it neither launches nor cancels a job.
     */
    private fun activelinkMicHeartBeat(isStart: Boolean) {
        ChannelModule.logger.i(TAG, "activelinkMicHeartBeat:$isStart")
        this.isStart.set(isStart)
    }

    /**
     * Listeners hear only the transition into STATE_LINK_MIC. For example, heartbeats returning
     * status 1 every 10000 ms notify once, on the first reply, and later identical replies change
     * nothing.
     */
    private fun changeToLinkMicState(linkMicUid: String, connectId: String, stateHeartbeat: LinkMicState) {
        ChannelModule.logger.i(TAG, "changeToLinkMicState:$linkMicUid,$connectId,$stateHeartbeat")
        if (linkMicStateType[linkMicUid] != StateType.STATE_LINK_MIC) {
            linkMicStateType[linkMicUid] = StateType.STATE_LINK_MIC
            for (listener in linkmicStateListener) {
                linkMicStateType[linkMicUid]?.let {
                    listener.onStateUpdate(linkMicUid, connectId, it, stateHeartbeat)
                }
            }
        }
    }

    /**
     * For a sid whose invite is still pending, only the invitee's answer ends it. A status-2
     * heartbeat or update reply for such a sid does nothing: no state change, no flag change and
     * no notify.
     */
    private fun changeToUnlinkMicState(linkMicUid: String, connectId: String, stateHeartbeat: LinkMicState) {
        ChannelModule.logger.i(TAG, "changeToUnlinkMicState:$linkMicUid,$connectId,$stateHeartbeat")
        if (linkMicStateType[linkMicUid] == StateType.STATE_INVITE_SENT) {
            // a sent invite only ends when the invitee answers it
            if (stateHeartbeat is LinkMicStateInviteResult) {
                linkMicStateType[linkMicUid] = StateType.STATE_INVITE_REJECT
                activelinkMicHeartBeat(false)
                for (listener in linkmicStateListener) {
                    linkMicStateType[linkMicUid]?.let {
                        listener.onStateUpdate(linkMicUid, connectId, it, stateHeartbeat)
                    }
                }
            }
        } else {
            // Any other prior state, including none or already STATE_CLOSE, is set to STATE_CLOSE
            // and notified again. Repeated status-2 replies therefore notify each time.
            linkMicStateType[linkMicUid] = StateType.STATE_CLOSE
            activelinkMicHeartBeat(false)
            for (listener in linkmicStateListener) {
                linkMicStateType[linkMicUid]?.let {
                    listener.onStateUpdate(linkMicUid, connectId, it, stateHeartbeat)
                }
            }
        }
    }

    private fun liveInterconnectHeartbeat(sid: String, interconnectBzType: Int, connectId: String) {
        ChannelModule.logger.i(TAG, "liveInterconnectHeartbeat:$sid,$connectId,$interconnectBzType")
        // Every call cancels the previous loop and launches its own, using the one isStart flag.
        // Clearing the flag ends the loop at its next check, which can be up to 10000 ms after the
        // last request.
        heartbeatJob?.cancel()
        // Runs on Dispatchers.IO, so listener callbacks raised by heartbeat replies arrive on IO
        // threads.
        heartbeatJob = coroutineScope.launch(Dispatchers.IO) {
            // 只要心跳开关打开就循环
            while (isStart.get()) {
                // Rebuilt each round with the same sid, type and connectId captured at launch.
                val param = LiveInterconnectHeartbeatReq(sid, interconnectBzType, connectId)
                val resp = sendRequest("liveInterconnectHeartbeat", param) {
                    IAthInterconnect.getInstance().liveInterconnectHeartbeat(param, HummerCore.topSidMap(""))
                }.getOrNull()
                // A failed request yields null and is skipped; the loop goes on to the delay and
                // retries.
                if (resp != null) {
                    // Same mapping as update unicasts: 1 links, 2 unlinks, and other values leave
                    // the state unchanged.
                    if (resp.connectStatus == 1) {
                        changeToLinkMicState(sid, connectId, LinkMicStateHeartbeat(resp))
                    } else if (resp.connectStatus == 2) {
                        changeToUnlinkMicState(sid, connectId, LinkMicStateHeartbeat(resp))
                    }
                }
                // 每10000MS发送一次心跳
                delay(10000)
            }
        }
    }

    /**
     * Pass-through subscription that only adds a debug log. The caller owns the returned
     * ISubscription and must unsubscribe it; deInit does not.
     */
    override fun liveInterconnectUpdateBroadcast(onBroadcast: (LiveInterconnectUpdateBroadcast) -> Unit): ISubscription {
        return IAthInterconnect.getInstance().liveInterconnectUpdateBroadcast().subscribe(BroadcastCallback<LiveInterconnectUpdateBroadcast> {
            logger.d(tag) { "liveInterconnectUpdateBroadcast: $it" }
            onBroadcast(it)
        })
    }

    /**
     * Like the query and apply wrappers below, this sends the request and returns its Result
     * without touching link state or the heartbeat.
     */
    override suspend fun reconnect(sid: String, interconnectBzType: Int): Result<ReconnectResp> {
        val reconnectReq = ReconnectReq(sid, interconnectBzType)
        return sendRequest("reconnect", reconnectReq) {
            IAthInterconnect.getInstance().reconnect(reconnectReq, HummerCore.topSidMap(""))
        }
    }

    override suspend fun getApplyConnectList(sid: String, interconnectBzType: Int): Result<GetApplyConnectListResp> {
        val param = GetApplyConnectListReq(sid, interconnectBzType)
        return sendRequest("getApplyConnectList", param) {
            IAthInterconnect.getInstance().getApplyConnectList(param, HummerCore.topSidMap(""))
        }
    }

    override suspend fun applyInterconnect(
            sid: String,
            interconnectBzType: Int,
            appliedUid: Long,
            opType: ApplyOpType,
            extend: String
    ): Result<ApplyInterconnectResp> {
        // The request takes appliedUid before interconnectBzType, an order that differs from this
        // method's parameters.
        val param = ApplyInterconnectReq(sid, appliedUid, interconnectBzType, opType, extend)
        return sendRequest("applyInterconnect", param) {
            IAthInterconnect.getInstance().applyInterconnect(param, HummerCore.topSidMap(""))
        }
    }

    override suspend fun getBeingInvitedRecord(): Result<GetBeingInvitedRecordResp> {
        val param = GetBeingInvitedRecordReq()
        return sendRequest("getBeingInvitedRecord", param) {
            IAthInterconnect.getInstance().getBeingInvitedRecord(param, HummerCore.topSidMap(""))
        }
    }

    /**
     * Same pattern as liveInterconnectUpdateBroadcast: the caller keeps and releases the
     * subscription.
     */
    override fun applyInterconnectUpdateUnicast(onBroadcast: (ApplyInterconnectUpdateUnicast) -> Unit): ISubscription {
        return IAthInterconnect.getInstance().applyInterconnectUpdateUnicast().subscribe(BroadcastCallback<ApplyInterconnectUpdateUnicast> {
            logger.d(tag) { "applyInterconnectUpdateUnicast: $it" }
            onBroadcast(it)
        })
    }

    /**
     * Used with tag by the debug lines in the unicast handlers, while the state-change paths log
     * through ChannelModule.logger with TAG.
     */
    override val logger: IAthLog get() {
        return ChannelModule.logger
    }

    override val tag: String get() {
        return "AthInterconnectBizImpl"
    }
}
