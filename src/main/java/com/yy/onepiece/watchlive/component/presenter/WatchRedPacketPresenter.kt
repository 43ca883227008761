/*
 * Tracks the anchor of the current channel for a live-room red packet view, together with whether
 * the user follows that anchor and the anchor's nickname and avatar. onAnchorUidChanged runs on
 * attach and on channel notifications, and resets that state: it loads anchor info, queries an
 * ongoing red packet and asks for the follow state. Red packets reach the view either from that
 * query, flagged true, or pushed through IEntClient, flagged false. Follow and user info callbacks
 * for other uids are ignored.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.CoreError
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.redpacket.IngotRedPacketProtocol
import com.yy.onepiece.watchlive.component.presenterapi.IWatchRedPacketView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WatchRedPacketPresenter : TemplatePresenter<IWatchRedPacketView>() {
    companion object {
        private val TAG = "WatchRedPacketPresenter"
    }

    /**
     * Starts at 0, so an attach while the channel anchor uid is still 0 stops at the equality
     * check and sends no requests.
     */
    var anchorUid: Long = 0
        private set
    var subscribed = false
        private set

    var nickName = ""
        private set
    var avatarUrl = ""
        private set


    override fun attachView(v: IWatchRedPacketView?) {
        super.attachView(v)
        onAnchorUidChanged(ChannelCore.getInstance().currentChannelAnchorUid)
    }

    @Observe(cls = IChannelClient::class)
    fun onAnchorUidChanged(uid: Long) {
        LogHelper.logVerbose(TAG, "onCurrentChannelAnchorUidChange uid=$uid currentChannelAnchorUid=$anchorUid")

        // Repeated notifications for the same anchor are dropped, so the red packet query and the
        // follow check run once per anchor.
        if (anchorUid == uid) return

        anchorUid = uid
        refreshAnchorInfo()

        IngotRedPacketApi.getIngotRedPacketApi()
                .queryRedPacketInLive(ChannelCore.getInstance().currentChannelAnchorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    val redPacket = it.data
                    if (redPacket != null) {
                        view.onReceiveRedPacket(true, redPacket)
                    }
                }, {
                    //ignore it ~
                })

        //请求该主播是否已关注
        SubscribeCore.getInstance().hasSubscribed(anchorUid)
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(uid: Long) {
        // The follow state is asked again for the same anchor after each auth change; the answer
        // is not returned here.
        SubscribeCore.getInstance().hasSubscribed(anchorUid)
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        if (entProtocol is IngotRedPacketProtocol.IngotRedPacket) {
            LogHelper.logVerbose(TAG, "onReceive IngotRedPacket $entProtocol")
            val redPacket = entProtocol.redPacket
            if (redPacket != null) {
                view.onReceiveRedPacket(false, redPacket)
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeChanged(subscribed: Boolean, uid: Long) {
        // Unlike onSubscribed and onUnsubscribed, this accepts either value as long as the uid
        // matches.
        if (anchorUid == uid) this.subscribed = subscribed
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribed(success: Boolean, uid: Long) {
        if (uid == anchorUid && success) {
            subscribed = true
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribed(success: Boolean, uid: Long) {
        if (uid == anchorUid && success) {
            subscribed = false
        }
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(uid: Long, info: UserInfo?, isRefreshUI: Boolean, error: CoreError?) {
        // Uid 0 is rejected first, so an update cannot match an anchor that is not yet known.
        if (uid == 0L || uid != anchorUid) {
            return
        }

        if (error == null && info != null) {
            nickName = info.nickName
            avatarUrl = info.fixIconUrl
        } else {
            return
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onAssistantInfo(info: AssistantRelateInfo) {
        LogHelper.logVerbose(TAG, "onIs2Seller $info")
        if (info.isCanSendOrder) {
            view.onIsXiaoer()
        }
    }

    private fun refreshAnchorInfo() {
        if (anchorUid > 0) {
            val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(anchorUid)
            // A cached entry without a nickname counts as missing and triggers a detail request.
            // Otherwise the cached info goes straight into onUserInfoUpdated with no error, so
            // both paths end in the same field update.
            if (userInfo?.nickName.isNullOrEmpty()) {
                UserCoreImpl.getInstance().requestDetailUserInfo(anchorUid, true)
            } else {
                onUserInfoUpdated(anchorUid, userInfo, true, null)
            }
        }
    }
}
