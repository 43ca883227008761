/*
 * Drives hold-to-talk voice recording from the touch callbacks of btnVoiceTouch. A press checks
 * the audio-record permission, leaves any current channel and starts recording, and a release, an
 * abort or the 30-second limit stops it. The RecordListener gets startRecord when recording begins
 * and stopRecord(shouldSend) on every stop, aborted presses included. A one-second Rx timer drives
 * pbProgress and the remaining-time text. The channel ids saved on leaving are used to rejoin
 * after the stop.
 */
package com.yy.onepiece.im.voice

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.mobilelive.hardware.AudioHardwareAuth
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.ImTouchVoiceButton
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_chat_voice.view.*
import java.util.concurrent.TimeUnit

class VoiceRecordView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ImTouchVoiceButton.TouchVoiceListener {

    private var dialogManager: DialogManager? = null

    private var recordListener: RecordListener? = null

    private var timerDisposable: Disposable? = null

    private var hasRecordAuth = false

    /**
     * Set only after all checks in onPressDown pass and cleared in onLossen; a press that arrives
     * while it is true aborts the current recording instead of starting another.
     */
    private var isPressing = false

    /**
     * Kept as one instance so stopRecord can cancel the delayed start when the press ends within
     * the one-second wait after leaving a channel.
     */
    private val beginRecordTask = Runnable { beginRecord() }

    /**
     * A top id of 0 means no channel was left, so there is nothing to rejoin.
     */
    private var pausedTopSid: Long = 0L
    private var pausedSubSid: Long = 0L

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_voice, this)
        btnVoiceTouch.setListener(this)
        pbProgress.max = 30
    }

    fun setRecordListener(listener: RecordListener) {
        recordListener = listener
    }

    override fun onPressDown() {
        LogHelper.logVerbose(TAG, "onPressDown")
        if (isPressing) {
            LogHelper.logDebug(TAG, "onPressDown isPressing, ignore")
            abortRecord()
            return
        }

        val beforeCheckAuth = SystemClock.elapsedRealtime()
        hasRecordAuth = checkRecordAuth()
        if (!hasRecordAuth) {
            LogHelper.logInfo(TAG, "onPressDown checkAuth false, stopPressAndRecord")
            // abortRecord goes through onLossen(false), so the listener gets stopRecord(false)
            // even though startRecord was never called.
            abortRecord()
            getDialogManager().showOkDialogWithCancelable("应用录制音频被禁止\n请到应用权限设置打开录音权限",
                    true, null)
            return
        }
        val afterCheckAuth = SystemClock.elapsedRealtime()
        val checkAuthElapse = afterCheckAuth - beforeCheckAuth
        // A permission check slower than 700 ms aborts the press even when permission was granted,
        // so the user has to press again.
        if (checkAuthElapse > 700) {
            LogHelper.logInfo(TAG, "onPressDown checkAuth $checkAuthElapse" + "ms timeout, stopPressAndRecord")
            abortRecord()
            return
        }
        isPressing = true
        tvTips.text = "上滑取消发送语音"
        if (pauseChannelIfInChannel()) {
            // start recording after a delay once the channel was left
            handler.postDelayed(beginRecordTask, 1000)
        } else {
            beginRecord()
        }
    }

    override fun onMoveOut() {
        LogHelper.logVerbose(TAG, "onMoveOut")
        // hasRecordAuth holds the result of the last press, so a denied press shows no cancel
        // dialog when the finger moves out.
        if (!hasRecordAuth) {
            LogHelper.logVerbose(TAG, "onMoveOut checkAuth false, ignore")
            return
        }
        tvTips.text = "上滑取消发送语音"
        showCancelDialog("松手取消发送")
    }

    override fun onMoveIn() {
        LogHelper.logVerbose(TAG, "onMoveIn")
        tvTips.text = "上滑取消发送语音"
        getDialogManager().dismissDialog()
    }

    override fun onLossen(shouldSend: Boolean) {
        LogHelper.logVerbose(TAG, "onLossen shouldSend:$shouldSend")
        isPressing = false
        stopRecord(shouldSend)
        getDialogManager().dismissDialog()
    }

    private fun beginRecord() {
        LogHelper.logVerbose(TAG, "startRecord")
        notifyStartRecord()
        startCountdown()
    }

    private fun notifyStartRecord() {
        LogHelper.logVerbose(TAG, "internalStartRecord")
        recordListener?.startRecord()
    }

    // ticks every second; stops the recording once the 30 seconds are used up
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        timerDisposable?.dispose()
        timerDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The count is read back from the bar, which stopRecord resets to 0. Example:
                    // tick 20 gives leftSec 10, shown as 00:10, and tick 21 gives 9, shown as
                    // 00:09. Ticks 1 to 19 leave the text blank.
                    var progress = pbProgress.progress
                    progress = progress + 1
                    val leftSec = 30 - progress
                    if (leftSec > 10) {
                        tvLeftTime.text = ""
                    } else if (leftSec < 10) {
                        tvLeftTime.text = "00:0$leftSec"
                    } else {
                        tvLeftTime.text = "00:$leftSec"
                    }
                    pbProgress.progress = progress
                    // The bar is capped at its max of 30, so the 31st tick reads 30 and makes 31.
                    // That tick ends the recording as a send through onLossen(true), which also
                    // disposes this timer.
                    if (progress > 30) {
                        btnVoiceTouch.cancelVoice()
                        ToastUtil.showToast("录音超时")
                        tvLeftTime.text = ""
                        tvTips.text = "请按住说话"
                        onLossen(true)
                        getDialogManager().dismissDialog()
                    }
                    })
    }

    private fun stopRecord(shouldSend: Boolean) {
        LogHelper.logVerbose(TAG, "stopRecord shouldSend:$shouldSend")
        notifyStopRecord(shouldSend)
        tvTips.text = "请按住说话"
        tvLeftTime.text = ""
        pbProgress.progress = 0
        // Disposing the timer and removing the task covers both a release during recording and a
        // release before the delayed start has run.
        timerDisposable?.dispose()
        removeCallbacks(beginRecordTask)
        resumeChannel()
    }

    private fun notifyStopRecord(shouldSend: Boolean) {
        LogHelper.logVerbose(TAG, "internalStopRecord shouldSend:$shouldSend")
        recordListener?.stopRecord(shouldSend)
    }

    private fun abortRecord() {
        LogHelper.logVerbose(TAG, "stopPressAndRecord")
        onLossen(false)
        btnVoiceTouch.finishVoice()
    }

    private fun checkRecordAuth(): Boolean {
        return AudioHardwareAuth.checkAudioRecord()
    }

    private fun pauseChannelIfInChannel(): Boolean {
        // Any state other than No_Channel counts as being in a channel. The ids are saved before
        // leaving so resumeChannel can rejoin the same one.
        return if (ChannelCore.getInstance().getChannelState() != ChannelState.No_Channel) {
            pausedTopSid = ChannelCore.getInstance().getChannelInfo().topSid
            pausedSubSid = ChannelCore.getInstance().getChannelInfo().subSid
            LogHelper.logVerbose(TAG, "pauseChannel $pausedTopSid $pausedSubSid")
            ChannelCore.getInstance().leaveChannel()
            true
        } else {
            false
        }
    }

    private fun resumeChannel() {
        // Clearing the ids after joining means repeated stops rejoin at most once. If the state is
        // already In_Channel, nothing is joined and the ids are kept.
        if (pausedTopSid > 0 &&
                ChannelCore.getInstance().getChannelState() != ChannelState.In_Channel) {
            LogHelper.logVerbose(TAG, "resumeChannel $pausedTopSid $pausedSubSid")
            ChannelCore.getInstance().joinChannel(pausedTopSid, pausedSubSid)
            pausedTopSid = 0
            pausedSubSid = 0
        }
    }

    private fun getDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(context)
        }

        return dialogManager!!
    }

    private fun showCancelDialog(str: String) {
        // createDialog may return null, and then nothing is shown; otherwise the content is
        // replaced with the cancel layout after show() and the tip text is set on it.
        val dialog = getDialogManager().createDialog()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
            window.setContentView(R.layout.layout_dialog_chat_voice_loss_to_cancel)
            val dialog_txt_tip_loss_to_cancel_mgr = window.findViewById<TextView>(R.id.dialog_txt_tip_loss_to_cancel_mgr)
            dialog_txt_tip_loss_to_cancel_mgr.text = str
        }
    }

    companion object {
        private const val TAG = "VoiceRecordView"
    }

    interface RecordListener {
        fun startRecord()
        fun stopRecord(shouldSend: Boolean)
    }

}
