/*
 * Drives the anchor side of a mobile live broadcast. It observes channel and auth notifications,
 * and when the joined top channel matches the live info's channel id it publishes the video
 * stream, marks the broadcast as living and starts a 5-second heartbeat. Leaving the screen arms a
 * one-minute timer that sends a stop-live request unless onResume cancels it first. A channel exit
 * or a login elsewhere ends an active broadcast through the stop-live notification, and onCleared
 * tears down video control, live info, invite push, observers, timers and beauty effects.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live

import android.view.MotionEvent
import android.view.View
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.mobilelive.invitePush.MobileLiveInvitePushCore
import com.thunder.livesdk.helper.ThunderNative
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.stream.anchor.video.AnchorVideoControl
import com.yy.onepiece.stream.anchor.video.beauty.BeautyEffectManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MobileLiveVideoViewModel : BaseViewModel() {

    private val tag = MobileLiveVideoViewModel::class.java.simpleName

    /**
     * Handle for the heartbeat interval; each startHeartBeat replaces it, and onCleared disposes
     * it.
     */
    private var heartBeatDisposable: Disposable? = null
    /**
     * Pending auto-stop timer; onResume, a new startAutoStopTimer or onCleared disposes it.
     */
    private var stopTimerDisposable: Disposable? = null

    private var channelTemplate: ChannelTemplate? = null

    companion object {
        /**
         * Kept in the companion, so the auto-stop toast appears at most once per process rather
         * than once per view model.
         */
        private var hasShownCloseTip = false
    }

    /**
     * True when the view model was created while already in a channel, where no channel-info
     * change may follow; onResume then runs the join handling once.
     */
    private var pendingRejoin = false

    init {
        NotificationCenter.addObserver(this)
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            pendingRejoin = true
        }
    }

    fun setChannelTemplate(channelTemplate: ChannelTemplate?) {
            this.channelTemplate = channelTemplate
    }

    public override fun onCleared() {
        super.onCleared()
        LogHelper.logVerbose(tag, "onCleared")
        AnchorVideoControl.destroy()
        MobileLiveCoreImpl.getInstance().resetMobileLiveInfo()
        MobileLiveInvitePushCore.getInstance().onStopLive()
        // After removal, the @Observe callbacks below no longer reach a cleared view model.
        NotificationCenter.removeObserver(this)
        heartBeatDisposable?.dispose()
        stopTimerDisposable?.dispose()
        BeautyEffectManager.release()
    }

    /**
     * 取消停播计时；若创建时已在频道内，则补做一次入频处理
     */
    fun onResume() {
        stopTimerDisposable?.dispose()
        // The state is checked again because the channel may have been left since creation; the
        // flag is cleared only after a pass inside the channel, so a resume outside it keeps it
        // armed.
        if (pendingRejoin && ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            LogHelper.logVerbose(tag, "onResume already in channel")
            handleJoinChannel(ChannelCore.getInstance().channelInfo)
            pendingRejoin = false
        }
    }

    /** 在频道内时启动1分钟自动停播计时器 */
    fun startAutoStopTimer() {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            stopTimerDisposable?.dispose()
            // Fires once after 60 000 ms, with the result delivered on the main thread.
            stopTimerDisposable = Flowable.timer(60_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Checked again when the timer fires, so no stop request is sent if the
                    // channel was already left.
                    if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
                        MobileLiveCoreImpl.getInstance().sendStopLiveReq()
                    }
                }
            if (!hasShownCloseTip) {
                hasShownCloseTip = true
                ToastUtil.showToast("离开直播界面超过1分钟会自动停播哦！")
            }
        }
    }

    fun getPreviewView(): View? = AnchorVideoControl.startPreview()

    /** App 切换到后台 */
    fun onEnterBackground() {
        ThunderNative.enterBackground()
    }

    /** App 从后台回到前台 */
    fun onEnterForeground() {
        ThunderNative.enterForeground()
    }

    /** 按触摸位置设置摄像头对焦点 */
    fun focusCamera(event: MotionEvent) {
        // Passes the touch coordinates straight to the camera; with no capture or camera the safe
        // calls do nothing.
        AnchorVideoControl.streamCapture?.camera?.setCameraFocusPositionInPreview(event.x, event.y)
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelInfoChanged(channelInfo: ChannelDetail) {
        handleJoinChannel(channelInfo)
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelExited(channelInfo: ChannelDetail) {
        // Ends only a living broadcast whose channel is the one exited; exits from other channels
        // are ignored.
        if (MobileLiveCoreImpl.getInstance().getMobileLiveInfo().living &&
            channelInfo.topSid == MobileLiveCoreImpl.getInstance().getMobileLiveInfo().channelId
        ) {
            NotificationCenter.getObserver(IMobileLiveNotify::class.java).onStopLiveBroadCast(0, "您已退出频道，直播已结束", null)
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onAccountLoggedElsewhere(uid: Long, businessUid: Long) {
        // Only a businessUid of 0 ends the broadcast; other values leave it running.
        if (businessUid == 0L && MobileLiveCoreImpl.getInstance().getMobileLiveInfo().living) {
            NotificationCenter.getObserver(IMobileLiveNotify::class.java).onStopLiveBroadCast(0, "您的账号已在其他手机登录，直播已结束", null)
        }
    }

    private fun handleJoinChannel(c: ChannelDetail) {
        LogHelper.logVerbose(tag, "handleJoinChannel info:$c mAuthCid:${MobileLiveCoreImpl.getInstance().getMobileLiveInfo().channelId}")
        // While living, an info change for a different positive top channel returns early, so the
        // current broadcast's stream is left alone.
        if (MobileLiveCoreImpl.getInstance().getMobileLiveInfo().living && c.topSid > 0) {
            if (c.topSid != MobileLiveCoreImpl.getInstance().getMobileLiveInfo().channelId) return
        }
        // Example: live channelId 1001 with topSid 1001 publishes and starts the heartbeat, while
        // topSid 0 or 1002 does nothing. A repeated matching change publishes again and restarts
        // the heartbeat.
        if (c.topSid > 0 && c.topSid == MobileLiveCoreImpl.getInstance().getMobileLiveInfo().channelId) {
            AnchorVideoControl.publishVideoStream(c.topSid)
            MobileLiveCoreImpl.getInstance().setIsLiving(true)
            MobileLiveInvitePushCore.getInstance().onStartLive()
            startHeartBeat()
        }
    }

    private fun startHeartBeat() {
        heartBeatDisposable?.dispose()
        // The initial delay is 0, so the first heartbeat goes out at once and then every 5000 ms
        // on the interval's default computation scheduler.
        heartBeatDisposable = Flowable.interval(0, 5000, TimeUnit.MILLISECONDS).subscribe {
            MobileLiveCoreImpl.getInstance().sendLiveHeartBeat()
        }
    }

    /**
     * Returns false when capture or camera is missing, because a null compared to true is false.
     */
    fun isZoomSupported(): Boolean = AnchorVideoControl.streamCapture?.camera?.isZoomSupport == true
}
