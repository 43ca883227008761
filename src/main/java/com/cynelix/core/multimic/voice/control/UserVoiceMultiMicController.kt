/*
 * Tracks whether the logged-in user has a pending multi-mic application and counts down its wait
 * time. After a channel join, or a direct call to requestMultiMic, it fetches the apply info.
 * setRequestState then stores the requesting flag and wait time, starts or cancels the countdown,
 * and notifies IVoiceMultiMicClient. The countdown reports the remaining milliseconds each second
 * and resets the request through resetIfRequesting when it finishes. Leaving the channel clears
 * the state and stops the timer without notifying.
 */
package com.cynelix.core.multimic.voice.control

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.IVoiceMultiMicCore
import com.cynelix.core.multimic.voice.LianMaiProtocols.GetUserApplyinfoRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserEndLinkRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class  UserVoiceMultiMicController constructor(private var voiceMultiMicCore:IVoiceMultiMicCore) {
    private val tag = "UserVoiceMultiMicControler"
    /**
     * Wait time in milliseconds for the current application; the countdown divides it by 1000 to
     * get its tick count.
     */
    private var waitTimeMillis:Long = 0

    private var waitTimer:Disposable? = null
    private var requesting:Boolean = false
    val isRequesting:Boolean
        get() = requesting


    init {
        NotificationCenter.addObserver(this)
    }

    @Observe(cls = IChannelClient::class)
    fun onJoinChannelSuccess(channelInfo:ChannelDetail) {
        LogHelper.logVerbose(tag, "onJoinChannelSuccess")
        requestMultiMic()
    }

    fun requestMultiMic() {
        if (!AuthCoreImpl.getInstance().isLogined) {
            return
        }


        voiceMultiMicCore.getMultiMicInviteInfo().subscribe(Consumer<GetUserApplyinfoRsp> { rsp ->
            if (rsp.result.toInt() == 0) {
                // Only applystatus 0 marks the user as requesting, and rsp.time becomes the
                // countdown length. Status 2 closes the link through the VoiceMultiMicCoreImpl
                // singleton instead of the injected core.
                setRequestState(rsp.applystatus.toInt() == 0, rsp.time.toLong())
                if (rsp.applystatus.toInt() == 2) {
                    VoiceMultiMicCoreImpl.getInstance().userCloseMultiMic().subscribe(UserCloseResultConsumer)
                }
            }
        }, Consumer<Throwable> { e -> LogHelper.logVerbose(tag, "getMultiMicInviteInfo failed: " + e) })
    }

    @Observe(cls = IChannelClient::class)
    fun onLeaveChannel(channelInfo:ChannelDetail) {
        LogHelper.logVerbose(tag, "leaveChannel")
        // State is reset here without an isRequestMultiMic callback.
        requesting = false
        waitTimeMillis = 0

        cancelWaitTimer()
    }
    private fun cancelWaitTimer() {
        if (null != waitTimer && !(waitTimer!!).isDisposed) {
            waitTimer?.dispose()
            waitTimer = null
        }
    }

    fun cancelRequest() {
        setRequestState(false,0)
    }

    private fun setRequestState(requesting:Boolean, waitTimeMillis:Long) {
        this.waitTimeMillis = 0
        this.requesting = requesting

        if (requesting) {
            this.waitTimeMillis = waitTimeMillis
            startWaitTimer()

        } else {
            cancelWaitTimer()
        }

        // This reads the field, not the parameter. When startWaitTimer finds no wait time it
        // resets through resetIfRequesting, so the final notification reports false.
        NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).isRequestMultiMic(this.requesting)
    }

    private fun startWaitTimer() {
        if (waitTimeMillis > 0) {
            cancelWaitTimer()
            NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onRequestMultiMicWaiteTime(waitTimeMillis)

            // Example: 10500 ms gives take(10). Ticks 0 to 8 report 9500 down to 1500, and tick 9
            // leaves 500, which is not reported; completion then resets the request. A value under
            // 1000 ms gives take(0), which completes at once.
            waitTimer = Observable.interval(1, TimeUnit.SECONDS).take(waitTimeMillis / 1000)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Consumer{ aLong ->
                        val remain = waitTimeMillis - (aLong + 1) * 1000
                        if (remain >= 1000) {
                            NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onRequestMultiMicWaiteTime(remain)
                        }
                    },WaitTimerErrorConsumer, Action { resetIfRequesting() })

        } else {
            resetIfRequesting()
        }
    }

    private fun resetIfRequesting() {
        // This check makes a repeated completion or call harmless once the request is already
        // cleared.
        if (requesting) {
            setRequestState(false, 0)
            NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onRequestMultiMicWaiteTime(0)

        }
    }

    private object WaitTimerErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable:Throwable) {
        }
    }

    private object  UserCloseResultConsumer : Consumer<UserEndLinkRsp> {
        override fun accept(rsp:UserEndLinkRsp) {
        }
    }
}
