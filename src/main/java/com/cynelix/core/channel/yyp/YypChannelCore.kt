/*
 * Singleton that handles channel protocol traffic on the main ent core. Incoming responses whose
 * max type is 1102 are turned into IYypChannelNotify callbacks. Channel enter and leave events
 * send join and leave requests, and buyer upgrade broadcasts are buffered for the current channel.
 * The req* methods send list requests, whose answers come back through onReceive, or through
 * onEntError for user list failures.
 */
package com.cynelix.core.channel.yyp

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.broadcast.model.BroadcastBuffer
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.control.TempNicknameManager
import com.cynelix.core.live.util.InterceptHistoryUtils
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.ent.EntCoreManager
import com.cynelix.core.yyp.error.EntError
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.yyp.Int64
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.util.isSuccess
import com.yy.onepiece.annotation.Observe

/**
 * <p> 频道管理 </p>
 */
class YypChannelCore private constructor() {
    init {
        ChannelMessages.load()
        NotificationCenter.addObserver(this)
    }


    companion object {
        /**
         * By default Kotlin's lazy is synchronized, so the init block runs at most once. That is
         * when the observer is registered, on first access.
         */
        val instance by lazy { YypChannelCore() }
    }

    /**
     * Reset on a logged-in channel enter and cleared on leave, so it holds only broadcasts
     * received in the current channel.
     */
    val channelBroadcaster = BroadcastBuffer<ChannelMessages.BuyerUpgradeBroadcast>()

    fun getLevelUpHolder() = channelBroadcaster

    @Observe(cls = IEntClient::class)
    fun onReceive(entProtocol: IEntProtocol) {
        // 只处理频道协议
        if (ProtocolInfoResolver.getMaxType(entProtocol.javaClass) != 1102) return
        LogHelper.logVerbose("YypChannelCore", "onReceive $entProtocol")
        // Protocols of type 1102 that match none of these branches are logged and ignored.
        when (entProtocol) {
            is ChannelMessages.ChannelUserListRsp -> {
               dispatchUserList(entProtocol)
            }
            is ChannelMessages.BuyerUpgradeBroadcast -> {
                // Buffered for later reads through getLevelUpHolder and also posted on RxBus for
                // live subscribers.
                channelBroadcaster.add(entProtocol)
                RxBus.getInstance().post(entProtocol)
            }
            is ChannelMessages.ChannelTopUserListRsp -> {
                dispatchTopUserList(entProtocol)
            }
        }
    }

    @Observe(cls = IEntClient::class)
    fun onEntError(entProtocol: IEntProtocol, entError: EntError) {
        // Only a failed user list request produces a callback. It is reported as success false,
        // isEnd true, cursor 0 and null users, so paging stops.
        when (entProtocol) {
            is ChannelMessages.ChannelUserListReq -> {
                dispatchUserList(entProtocol)
            }
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelEnter(channelInfo: ChannelDetail) {
        // A logged-in user always joins. An anonymous user joins only when shouldIntercept()
        // returns false, and the temporary nickname is sent in extend.
        if (AuthCoreImpl.getInstance().isLogined) {
            channelBroadcaster.reset()
            EntCoreManager.getMainEntCore().send(ChannelMessages.JoinChannelEventReq())
        } else {
            with(InterceptHistoryUtils.instance) {
                if (!shouldIntercept()) {
                    LogHelper.logVerbose("YypChannelCore", "joinChannelIntercept in")
                    val r = ChannelMessages.JoinChannelEventReq()
                    if (!AuthCoreImpl.getInstance().isLogined) {
                        r.extend["anonymousNickname"] = TempNicknameManager.instance.getNickname()
                    }
                    EntCoreManager.getMainEntCore().send(r)
                }
            }
        }
    }


    @Observe(cls = IChannelClient::class)
    fun onChannelLeave(channelInfo: ChannelDetail) {
        channelBroadcaster.clear()
        // The leave request uses the ids of the channel being left, taken from the event.
        EntCoreManager.getMainEntCore().send(ChannelMessages.LeaveChannelEventReq(channelInfo.topSid, channelInfo.subSid))
    }

    private fun dispatchUserList(protocol: IEntProtocol) {
        if (protocol is ChannelMessages.ChannelUserListRsp) {
            // Only a result of 0 counts as success. nextCursor is passed on for the next
            // reqChannelUserList call.
            NotificationCenter.getObserver(IYypChannelNotify::class.java).onReqChannelUserList(
                    protocol.result.toInt() == 0,
                    protocol.end,
                    protocol.nextCursor.toLong(),
                    protocol.users
            )
        } else if (protocol is ChannelMessages.ChannelUserListReq) {
            NotificationCenter.getObserver(IYypChannelNotify::class.java).onReqChannelUserList(false, true, 0, null)
        }
    }

    private fun dispatchTopUserList(e: ChannelMessages.ChannelTopUserListRsp) {
        // The ids come from ChannelCore's current channel when the response arrives, not from the
        // response itself.
        NotificationCenter.getObserver(IYypChannelNotify::class.java).onReqChannelTopUserList(
                ChannelCore.getInstance().channelInfo.topSid,
                ChannelCore.getInstance().channelInfo.subSid,
                isSuccess(e.result),
                e.userInfoList
        )
    }

    fun reqChannelUserList(sid: Long, ssid: Long, page: Int, size: Int, cursor: Long, sellerId: Long) {
        val req = ChannelMessages.ChannelUserListReq()
        req.sid = Int64(sid)
        req.ssid = Int64(ssid)
        req.cursor = Int64(cursor)
        req.page = Uint32(page)
        req.size = Uint32(size)
        // sellerId is sent only when it is positive; 0 or a negative value leaves extend without
        // it.
        if (sellerId > 0) {
            req.extend["sellerId"] = sellerId.toString()
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("YypChannelCore", "reqChannelUserList $req")
    }

    fun reqChannelTopUserList(sid: Long, ssid: Long) {
        val req = ChannelMessages.ChannelTopUserListReq()
        req.sid = Int64(sid)
        req.ssid = Int64(ssid)
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("YypChannelCore", "reqChannelTopUserList $req")
    }
}
