/*
 * Watches the channel mic list while a voice multi-mic link is active, and ends the link when the
 * linked user leaves the list or the currentChannelOWUid uid is no longer first on it.
 * onMicInfoChanged records whether the linked user is on the mic already and, on the linked user's
 * own client, arms a 5-second close check. onChannelMicInfoChanged arrives through
 * NotificationCenter and starts refreshMicInfo whenever shouldCloseMic finds a gap. refreshMicInfo
 * asks for a fresh mic list and then decides whether to end the link from the seller side or the
 * user side.
 */
package com.cynelix.core.multimic.voice.control

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.multimic.voice.IVoiceMultiMicCore
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerEndLinkRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserEndLinkRsp
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ListenMicInfoController constructor(private var voiceMultiMicCore: IVoiceMultiMicCore) {
    private val tag = "ListenMicInfoControler"
    private var refreshDisposable: Disposable? = null
    /**
     * Pending 5-second close check from onMicInfoChanged; it is disposed on every later mic info
     * change, so only the latest check can close the link.
     */
    private var closeDisposable: Disposable? = null
    /**
     * Latch that turns true once the linked user has been seen on the mic list. Until then
     * onChannelMicInfoChanged ignores mic updates, so a user not yet placed on the mic is not
     * closed. Only onMicInfoChanged resets it.
     */
    private var hasDragUserToMicList:Boolean = false
    private var isWaitingInvoke = false

    /** Whether an anchor's invite to the mic has lapsed and the user waits for another. */
    fun setIsWaitingInvoke(waiting: Boolean) {
        isWaitingInvoke = waiting
    }

    init {
        NotificationCenter.addObserver(this)
    }

fun onMicInfoChanged(userInfo: MultiMicUserInfo?) {
    //drag uid to user
    cancelUserCloseTimer()

    hasDragUserToMicList = isMultiMicUserInMic()

    //user voice multi mic
    if (voiceMultiMicCore.isLoginUserVoiceMultiMic()) {
        // The user is not on the mic yet: wait 5 seconds, then close only if this client is still
        // linked and the user is still not listed.
        if (hasDragUserToMicList == false) {
            //none drag user get waite 5 second
            closeDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .subscribe {
                        if (voiceMultiMicCore.isLoginUserVoiceMultiMic() && !isMultiMicUserInMic()) {
                            //user close  voice multi mic
                            voiceMultiMicCore.userCloseMultiMic().subscribe(UserCloseConsumer)
                        }

                    }
        }
    }
}

    @Observe(cls = IChannelMicNotify::class)
    fun onChannelMicInfoChanged(micInfo:MicInfo) {
        // Kotlin binds && before ||, so this reads as (mobile live and the channel is voice multi
        // mic) or the login user is linked.
        val isUserMobileLive = MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && voiceMultiMicCore.isChannelVoiceMultiMic()||
                               voiceMultiMicCore.isLoginUserVoiceMultiMic()
        if (isUserMobileLive&&ChannelCore.getInstance().channelState==ChannelState.In_Channel) {
            LogHelper.logVerbose(tag,"hasDragUserToMicList hasDragUserToMicList:$hasDragUserToMicList isMultiMicUserInMic:${isMultiMicUserInMic()} isLoginUserVoiceMultiMic():${voiceMultiMicCore.isLoginUserVoiceMultiMic()} isMobilelLiveAndChannelIsVoiceMultiMic:${isMobileLiveInVoiceMultiMic()}")
            if (hasDragUserToMicList==false&&isMultiMicUserInMic()) {
                hasDragUserToMicList=true
            }
            if (hasDragUserToMicList==false){
                return
            }

            val shouldCloseMic = shouldCloseMic(micInfo)
            if (shouldCloseMic && (voiceMultiMicCore.isLoginUserVoiceMultiMic() || isMobileLiveInVoiceMultiMic())) {
                // multimic user or anchor switch to offline  request get mic info
                refreshMicInfo()
            }
        }
    }

/**
 * Example: uidList [100, 200], currentChannelOWUid 100 and linked uid 200 give false. uidList
 * [200] gives true because 100 is not first. An empty list gives true because the user is missing.
 * An owner uid of 0 skips the first-slot check.
 */
private fun shouldCloseMic(micInfo: MicInfo):Boolean {
    val isUserInMic =
            voiceMultiMicCore.currentMultiMicUserInfo != null&&micInfo.uidList.contains(voiceMultiMicCore.currentMultiMicUserInfo!!.uid)
    val isAnchorInMic = micInfo.uidList.size > 0 && micInfo.uidList[0] == ChannelCore.getInstance().currentChannelOWUid
    val isUserNotInMicOrAnchorNotInMic =
            !isUserInMic || ChannelCore.getInstance().currentChannelOWUid > 0 && !isAnchorInMic

    LogHelper.logVerbose(tag,
            "onMicInfoUpdate isUserInMic:$isUserInMic" +
                    " isUserNotInMicOrAnchorNotInMic:$isUserNotInMicOrAnchorNotInMic isAnchorInMic:$isAnchorInMic")
    return isUserNotInMicOrAnchorNotInMic
}

private fun isMobileLiveInVoiceMultiMic():Boolean {
    return                     voiceMultiMicCore.isChannelVoiceMultiMic() && MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
}

private fun isMultiMicUserInMic():Boolean {
    // && short-circuits, so the list lookup and the !! on currentMultiMicUserInfo run only when
    // the channel is voice multi mic.
    return voiceMultiMicCore.isChannelVoiceMultiMic()&&
            ChannelMicCoreHolder.getCore().getMicInfo().uidList.contains(voiceMultiMicCore.currentMultiMicUserInfo!!.uid)
}

fun refreshMicInfo(alertException:Boolean = false) {
    // A pending decision timer blocks a second refresh. In RxJava 2 the disposable reports
    // disposed once the timer completes, so later calls can schedule again.
    if (null != refreshDisposable && !refreshDisposable!!.isDisposed) {
        return
    }
    // The mic list is re-requested at 3 seconds so that fresher data can arrive before the
    // 5-second decision reads it.
    Observable.timer(3, TimeUnit.SECONDS)
            .subscribe(MicInfoRequestConsumer)

    refreshDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                LogHelper.logVerbose(tag, "after refresh micInfo")
                //重新获取麦上列表，还是没有当前用户和主播，直接断开连麦
                if (shouldCloseMic(ChannelMicCoreHolder.getCore().getMicInfo())) {
                    //user close  voice multi mic
                    if (isMobileLiveInVoiceMultiMic()) {
                        if (alertException){
                            ToastUtil.showToast("连麦状态异常")
                        }
                        // The owner on mobile live ends the link from the seller side for the
                        // current user's uid, or for 0 when no user is set.
                        voiceMultiMicCore.sellerEndLink(voiceMultiMicCore.currentMultiMicUserInfo?.uid ?: 0).subscribe(SellerEndLinkConsumer)
                    } else if (voiceMultiMicCore.isLoginUserVoiceMultiMic()) {
                        if (alertException){
                            ToastUtil.showToast("连麦状态异常")
                        }
                        //user close  voice multi mic
                        voiceMultiMicCore.userCloseMultiMic().subscribe(UserCloseConsumer)
                    }

                }
            }
}

private object MicInfoRequestConsumer : Consumer<Long> {
    override fun accept(tick: Long) {
        ChannelMicCoreHolder.getCore().reqMicInfo()
    }
}

private fun cancelUserCloseTimer() {
    closeDisposable?.run {
        if (!isDisposed) {
            dispose()
        }
    }
}

/**
 * Subscribing starts the close request; the response is not used.
 */
private object UserCloseConsumer : Consumer<UserEndLinkRsp> {
    override fun accept(rsp: UserEndLinkRsp) {
    }
}

private object SellerEndLinkConsumer : Consumer<SellerEndLinkRsp> {
    override fun accept(rsp: SellerEndLinkRsp) {
    }
}


}
