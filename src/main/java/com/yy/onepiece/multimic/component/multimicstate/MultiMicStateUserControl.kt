/*
 * Runs the audience side of voice multi-mic in a live channel by reacting to notifications
 * delivered to its @Observe methods from the mic, voice multi-mic and media-live cores. An
 * accepted invite broadcast opens a confirm dialog with a 15-second countdown. Accepting checks
 * that the channel owner holds the first mic slot, then either reports a full slot list or checks
 * phone binding before agreeing through VoiceMultiMicCoreImpl. When the current user's mic opens,
 * audio permission is requested, the room player's audio is muted and AnchorAudioControl publishes
 * audio; leaving the mic reverses both. The remaining callbacks forward mic state, refresh and
 * waiting-time updates to the view.
 */
package com.yy.onepiece.multimic.component.multimicstate

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syroren.im.R
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.LianMaiProtocols
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUtils
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.shop.ShopProtocols
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.stream.anchor.audio.AnchorAudioControl
import com.yy.onepiece.stream.audience.video.applyPlayerConfig
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.watchlive.behavior.IWatchLiveVideoBehavior
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 用户端多麦状态
 */
class MultiMicStateUserControl : MultiMicStatePresenter() {

    private val logTag = "MultiMicStateUserControl"

    @Observe(cls = IChannelMicNotify::class)
    fun onVoiceMicInvite(uid: Long) {
        // The invite is always answered with true, without asking the user.
        ChannelMicCoreHolder.getCore().responseVoiceMultiMicInvite(uid, true)
    }

    override fun release() {
        // Also destroys AnchorAudioControl, so audio publishing started in onUserMicChanged is
        // torn down together with the presenter.
        super.release()
        AnchorAudioControl.destroy()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onUserMicChanged(uid: Long, isOpen: Boolean) {
        // Non-positive uids are ignored.
        if (uid <= 0L) return

        // Only an open event for the logged-in user starts publishing; other users' changes and
        // close events do nothing here.
        if (uid == AuthCoreImpl.getInstance().userId && isOpen) {
            // The presenter's view is cast to Fragment, so this path requires a Fragment view or
            // it throws ClassCastException.
            PermissionUtils.requestPermissions(
                view as Fragment,
                PermissionUtils.RECORD_AUDIO_PERMISSIONS,
                object : PermissionUtils.PermissionCallback() {

                    override fun onAllGranted() {
                        // The room player's audio is muted before the user's own audio is
                        // published, and onUserMicLeft turns it back on; if the template or
                        // behavior is missing, muting is skipped but publishing still starts.
                        template?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getLiveRoomVideoPlayer()?.applyPlayerConfig(
                           playAudio = false
                        )
                        AnchorAudioControl.startPublishAudio()

                    }

                })
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onVoiceMicInviteResult(rsp: LianMaiProtocols.SellerConfirmBroadcastRsp) {
        // Result 0 shows the confirm dialog, result 1 shows a refusal toast, and any other value
        // is ignored.
        if (rsp.result.toInt() == 0) { // 主播接受了
            // The dialog buttons and the dismiss listener capture dis, which is only assigned
            // after the dialog is shown and the countdown subscribed.
            var dis : Disposable? = null
            view.getDialogManager().showOkCancelTwoButtonDialog(
                "主播向您发起语音连麦申请\n请处理 15s",
                "",
                "",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        EventStatisticReporter.reportClickSimple("14_2_6")
                        // The countdown is disposed before requesting the mic, so a later tick
                        // cannot dismiss the dialog or show the timeout toast.
                        dis?.dispose()
                        requestMic()
                        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                    }

                    override fun cancel() {
                        EventStatisticReporter.reportClickSimple("14_2_5")
                        dis?.dispose()
                        ToastUtil.showToast("已拒绝连麦申请")
                        // Declining sends userAgreeMultiMic(false, false), and
                        // RejectAgreeResultConsumer discards the response.
                        VoiceMultiMicCoreImpl.getInstance().userAgreeMultiMic(false, false)
                            .subscribe(RejectAgreeResultConsumer)
                        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                    }
                },
                false
            )
            // The view, dialog and window lookups use !!, so any failure is only logged, and the
            // dialog then stays open with no countdown and no dismiss listener.
            kotlin.runCatching {
                val messageView =
                    view!!.getDialogManager().dialog.window!!.findViewById<TextView>(R.id.message)
                // take(15) emits 15 ticks, one per second, so the text counts 14, 13 … 0, and the
                // dialog is dismissed on the last tick at 15 seconds.
                var time = 15
                dis = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                    .take(15)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { t ->
                        messageView?.let {
                            // The count only drops when the message view was found, so a missing
                            // view never reaches zero and never auto-dismisses.
                            --time
                            it.text = "主播向您发起语音连麦申请\n请处理 ${time}"
                            if (time == 0) {
                                ToastUtil.showToast("")
                                view.getDialogManager().dismissDialog()
                            }
                        }
                    }
                // Whichever way the dialog closes, the countdown is disposed and dis is cleared.
                view!!.getDialogManager().dialog.setOnDismissListener(object :
                    DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface?) {
                        if (dis != null && dis?.isDisposed == false) {
                            dis?.dispose()
                            dis = null
                        }
                    }

                })
            }.onFailure {
                LogHelper.logError(logTag, "findText error", it)
            }
        } else if (rsp.result.toInt() == 1) {
            ToastUtil.showToast("主播拒绝了连麦申请")
        }
    }

    private fun requestMic() {
        // True only when the owner uid is positive and is the first entry in the mic list, e.g.
        // owner 100 with list [100, 200] passes, while [200, 100] or an empty list fails.
        val isFirstMic =
            ChannelCore.getInstance().currentChannelOWUid > 0L && ChannelMicCoreHolder.getCore().getMicInfo().uidList.size > 0 &&
                    ChannelMicCoreHolder.getCore().getMicInfo().uidList[0] == ChannelCore.getInstance().currentChannelOWUid
        if (!isFirstMic) {
            ToastUtil.showToast("主播不在首麦，连麦失败")
            return
        }
        // When the slot list is full, a toast is shown and agreement is still sent, but with
        // (true, true) instead of the normal path's (true, false).
        val isOverLimit = MultiMicUtils.isMicSlotFull(AuthCoreImpl.getInstance().userId)
        if (isOverLimit) {
            ToastUtil.showToast("连麦失败，主播麦序列表已满")
            VoiceMultiMicCoreImpl.getInstance().userAgreeMultiMic(true, true)
                .`as`(bindToLifecycle2<LianMaiProtocols.UserAgreeSellerLinkRsp>())
                .subscribe(AgreeResultConsumer)
        } else {
            // The same click event is also reported in the dialog's onOk before requestMic runs.
            EventStatisticReporter.reportClickSimple("14_2_6")
            ShopCore.getInstance()
                .isUserBindPhoneAndRealName(AuthCoreImpl.getInstance().uid)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .`as`(bindToLifecycle2<ShopProtocols.QueryUserBindPhoneRealNameStatusRsp>())
                .subscribe(Consumer { rsp ->
                    val userId = AuthCoreImpl.getInstance().userId
                    // Only the entry whose key, as a long, equals the current userId is used; if
                    // there is no such entry or it is null, nothing further happens.
                    for (uid in rsp.infos.keys) {
                        if (uid.toLong() == userId) {
                            val info: BindPhoneAndRealNameStatus? = rsp.infos[uid]
                            if (info != null) {
                                // Agreement is sent only when the phone is bound; otherwise a
                                // default OK dialog is shown, whose listener does nothing.
                                if (info.phoneBindStatus) {
                                    VoiceMultiMicCoreImpl.getInstance().userAgreeMultiMic(true, false)
                                        .`as`(bindToLifecycle2<LianMaiProtocols.UserAgreeSellerLinkRsp>())
                                        .subscribe(BindAgreeResultConsumer)
                                } else {
                                    LogHelper.logInfo(logTag, "not bind phone")
                                    view2.getDialogManager().showDefaultOkDialog(
                                        "",
                                        NotBoundOkListener
                                    )
                                }
                            }
                        }
                    }

                }, Consumer { ex ->
                    LogHelper.logError(logTag, "isUserBindPhoneAndRealName time out", ex)
                    // A failure of the status query shows a timeout toast, and no agreement is
                    // sent.
                    ToastUtil.showToast("连麦超时，请稍后再试")
                })
        }
    }

    /**
     * This and the following singleton listener and consumers have empty bodies, so the responses
     * and the OK click passed to them are discarded.
     */
    object RejectAgreeResultConsumer : Consumer<LianMaiProtocols.UserAgreeSellerLinkRsp> {
        override fun accept(result: LianMaiProtocols.UserAgreeSellerLinkRsp) {

        }

    }

    object NotBoundOkListener : DialogManager.OkDialogListener {
        override fun onOk() {
        }
    }

    object BindAgreeResultConsumer : Consumer<LianMaiProtocols.UserAgreeSellerLinkRsp> {
        override fun accept(result: LianMaiProtocols.UserAgreeSellerLinkRsp) {

        }

    }

    object AgreeResultConsumer : Consumer<LianMaiProtocols.UserAgreeSellerLinkRsp> {
        override fun accept(result: LianMaiProtocols.UserAgreeSellerLinkRsp) {

        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicRefresh() {
        // Any multi-mic refresh notification simply asks the view to redraw.
        view.refresh()
    }

    /*** 麦克风开关状态 */
    @Observe(cls = IMediaLiveCoreNotify::class)
    fun onMicStateChanged(micOn: Boolean) {
        LogHelper.logVerbose(logTag, "onMicStateNotify ${micOn}")
        view.showMicState(micOn)
        // When the channel is not in voice multi-mic mode, a mic that reports on is switched
        // straight back off.
        if (!VoiceMultiMicCoreImpl.getInstance().isChannelVoiceMultiMic()&&micOn){
            AnchorAudioControl.enableMic(false)
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onUserMicLeft(uid: Long) {
        // Only the logged-in user's own departure restores player audio and destroys the audio
        // control.
        if (AuthCoreImpl.getInstance().isLogined && AuthCoreImpl.getInstance().userId == uid) {
            template?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getLiveRoomVideoPlayer()?.applyPlayerConfig(
                playAudio = true
            )
            AnchorAudioControl.destroy()
            ToastUtil.showToast("")
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onWaitingStateChanged(isWaiting: Boolean) {
        // The view is only asked to update when waiting has ended; the update for the start of
        // waiting is ignored.
        if (!isWaiting) view?.showOrHideUserWaitUI()
    }

    // 主播在首麦，且连麦已开启（非语音多麦）或正在等待时才显示等待时间
    private fun shouldShowWaitTime(): Boolean {
        // This is the same first-mic test as in requestMic.
        val isFirstMic =
            ChannelCore.getInstance().currentChannelOWUid > 0L && ChannelMicCoreHolder.getCore().getMicInfo().uidList.size > 0 &&
                    ChannelMicCoreHolder.getCore().getMicInfo().uidList[0] == ChannelCore.getInstance().currentChannelOWUid
        // By precedence this reads ((link open and not voice multi-mic) or waiting) and first mic,
        // e.g. link open in voice multi-mic mode but not waiting gives false.
        if ((VoiceMultiMicCoreImpl.getInstance().getIsLinkOpen() && !VoiceMultiMicCoreImpl.getInstance()
                .isChannelVoiceMultiMic() || VoiceMultiMicCoreImpl.getInstance()
                .isWaitMultiMic()) && isFirstMic
        ) {
            return true
        }
        return false
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onWaitingTimeUpdate(time: Long) {
        val should = shouldShowWaitTime()
        if (should) {
            // Any value below 1000, including zero and negative values, shows the timeout toast,
            // and it shows again on every such update.
            if (time < 1000) {
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                ToastUtil.showToast("主播超时未处理")
            }

            // The first argument is true once time is zero or below, e.g. 5000 gives (false, 5000)
            // and 0 gives (true, 0).
            view?.updateUserWaitingTime(
                if (time > 0) false else true,
                time
            )
        } else {
            // When the wait time should not show, true is always passed whatever the time.
            view?.updateUserWaitingTime(true, time)
        }
    }
}
