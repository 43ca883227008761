/*
 * Handles the anchor side of voice multi-mic, extending the shared state presenter with invite
 * handling and toasts. When a user agrees and is already in the mic uid list, the invite is sent
 * at once. Otherwise the uid is stored as pending, reqSessMicTuorenReq is sent, and a 5-second
 * timer clears the pending uid. onMicDragged sends the invite only for a uid matching the pending
 * one, so the agreement must come first and the drag notification before the timer clears it.
 */
package com.yy.onepiece.multimic.component.multimicstate

import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MultiMicStateAnchorController : MultiMicStatePresenter() {
    private val tag = "MultiMicStateAnchorControl"
    /**
     * 0L means no pending invite; only one uid can be pending at a time, and a newer agreement
     * replaces it.
     */
    private var inviteUid = 0L

    @Observe(cls = IChannelMicNotify::class)
    fun onMicDragged(uid: Long, otherUid: Long, info: MicInfo) {
        LogHelper.logVerbose(tag, "onMicDrag $uid  info $info")
        if (uid == inviteUid) {
            ChannelMicCoreHolder.getCore().reqInviteVoiceMultiMic(uid, true)
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onUserAgreeMultiMic(uid: Long, isAgree: Boolean, isFull: Boolean) {
        LogHelper.logVerbose(tag, "userAgreeMultiMicNotify $uid isAgree $isAgree isFull $isFull")
        // A full list ends handling here, with no invite and no toast.
        if (isFull) {
            return
        }
        if (isAgree) {
            if (ChannelMicCoreHolder.getCore().getMicInfo().uidList.contains(uid)) {
                ChannelMicCoreHolder.getCore().reqInviteVoiceMultiMic(uid, true)
            } else {
                inviteUid = uid
                // Drop the pending invite after 5 seconds
                Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            // Only the same uid is cleared: agreeing for uid 5 and then uid 7 two
                            // seconds later leaves 7 pending when the timer for 5 fires.
                            if (inviteUid == uid) {
                                inviteUid = 0L
                            }
                            // This runs on every timer expiry, whether or not the pending uid
                            // still matched.
                            VoiceMultiMicCoreImpl.getInstance().listenerMicinfoControl.setIsWaitingInvoke(true)
                        })
                ChannelMicCoreHolder.getCore().reqSessMicTuorenReq(uid)
            }
        } else {
            ToastUtil.show("用户拒绝了连麦申请")
        }
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicOperateFailed(resCode: Int, operateType: Int, info: MicInfo) {
        LogHelper.logVerbose(tag, "onMicOperateFailed $operateType resCode $resCode info $info")
        // Only operate type 3 with a nonzero result code produces this toast; other failures are
        // just logged.
        if (operateType == 3 && resCode != 0) {
            ToastUtil.show("报上麦序失败，请稍后重试")
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onApplyListFull() {
        ToastUtil.show("连麦申请列表已满，注意处理")
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicEnded(uid: Long) {
        ToastUtil.show("连麦已结束")
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onWaitingChanged(userInfo: MultiMicUserInfo?, waitState: Int) {
        // Waiting-state changes are passed straight to the view without filtering.
        view.showWaiting(userInfo, waitState)
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onRefreshRequested() {
        view.refresh()
    }
}
