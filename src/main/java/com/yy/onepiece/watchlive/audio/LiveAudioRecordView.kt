/*
 * Hold-to-talk voice input view that reacts to gesture callbacks from the inner record button,
 * drives a speech translator and shows floating tip dialogs. A press must first pass checkAuth.
 * onStartRecord then starts the translator, a per-second ticker that rotates or counts down the
 * tip, a grow animation and a delayed recording dialog. onFinishRecord or onCancel undo these
 * steps and stop or cancel the translator. Translator results go to translateListener, and an
 * error or an empty result ends any running recording and shows an error dialog that closes
 * itself. The gesture callbacks, the ticker and the translator callbacks share isRecording,
 * startTime and tipText.
 */
package com.yy.onepiece.watchlive.audio

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.iflytek.cloud.SpeechError
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthCore
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ContextUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LiveAudioRecordView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AudioRecordLayout.RecordListener {

    companion object {
        private const val TAG = "LiveAudioRecordView"
    }

    /**
     * Creates every tip dialog; dismissDialog on it clears whichever tip is showing before the
     * view moves to a new state.
     */
    private val dialogManager = DialogManager(context)

    /**
     * Receives each translator callback forwarded from the translator below.
     */
    var translateListener: AudioRecordTranslator.IAudioRecordTranslateListener? = null

    var recordListener: RecordListener? = null

    /**
     * Subscription of the per-second tip ticker; it is disposed on finish and cancel, and before a
     * new one starts, so two tickers never run together.
     */
    private var asrDisposable: Disposable? = null

    /**
     * Elapsed-realtime of the last press, used by onFinishRecord to treat releases under 500 ms as
     * taps.
     */
    private var startTime: Long = 0L

    /**
     * True from onStartRecord until onFinishRecord or onCancel; translator callbacks check it so
     * they only end the button's recording while one is running.
     */
    private var isRecording = false

    private var tipTextView: TextView? = null

    /**
     * The current tip is kept apart from tipTextView so a dialog shown later, for example after
     * onMoveIn, starts with the latest text.
     */
    private var tipText: String = "正在识别语音"

    /**
     * Posted 500 ms after a press, so quick taps, which are cancelled below that mark, never flash
     * the dialog.
     */
    private val showRecordingRunnable = Runnable {
        showRecordingDialog()
    }

    private val dismissRunnable = Runnable {
        dialogManager.dismissDialog()
    }

    /**
     * On its first frame it shows the halo and enlarges the button to 80dp, then it scales the
     * halo from 0 to 1 over 500 ms.
     */
    private val growAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = 500
        this.addUpdateListener {
            val ratio = it.animatedFraction
            if (micRecordBg.visibility != View.VISIBLE) {
                micRecordBg.visibility = View.VISIBLE
                micRecordBtn.layoutParams = micRecordBtn.layoutParams.apply {
                    this.width = 80.toDp()
                    this.height = 80.toDp()
                }
            }
            micRecordBg.scaleX = ratio
            micRecordBg.scaleY = ratio
        }
    }

    /**
     * Scales the halo from 1 down to 0; once the fraction reaches 0.8 it shrinks the button back
     * to 38dp and hides the halo, and the visibility check stops that step from repeating on later
     * frames.
     */
    private val shrinkAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = 500
        this.addUpdateListener {
            val ratio = it.animatedFraction
            if (ratio >= 0.8f && micRecordBg.visibility == View.VISIBLE) {
                micRecordBtn.layoutParams = micRecordBtn.layoutParams.apply {
                    this.width = 38.toDp()
                    this.height = 38.toDp()
                }
                micRecordBg.visibility = View.GONE
            }

            micRecordBg.scaleX = 1 - ratio
            micRecordBg.scaleY = 1 - ratio
        }
    }

    private val translator = AudioRecordTranslator(object : AudioRecordTranslator.IAudioRecordTranslateListener {
        override fun onTranslating(text: String) {
            LogHelper.logVerbose(TAG, "onTranslating text:$text")
            translateListener?.onTranslating(text)
        }

        // An empty result is treated as nothing heard: the error dialog is shown and then closed
        // 1.5 s later.
        override fun onComplete(resultText: String) {
            LogHelper.logVerbose(TAG, "onComplete resultText:$resultText")
            translateListener?.onComplete(resultText)
            if (isRecording) {
                micRecordBtn.finishRecording()
            }
            if (TextUtils.isEmpty(resultText)) {
                showErrorDialog()
                postDelayed(dismissRunnable, 1500)
            }
        }

        // A recognition error cancels an ongoing recording rather than finishing it, then shows
        // the same self-closing error dialog.
        override fun onError(error: SpeechError?) {
            LogHelper.logVerbose(TAG, "onError error:$error")
            translateListener?.onError(error)
            if (isRecording) {
                micRecordBtn.cancelRecording()
            }
            showErrorDialog()
            postDelayed(dismissRunnable, 1500)
        }

    })

    private lateinit var micRecordBtn: AudioRecordLayout
    private lateinit var micRecordBg: View

    init {
        View.inflate(context, R.layout.layout_live_audio_record, this)
        micRecordBtn = findViewById(R.id.btn_record)
        micRecordBg = findViewById(R.id.bg_mic)
        micRecordBtn.listener = this
    }

    /**
     * Returns false, and starts login or the microphone permission request, until the user is
     * logged in and recording is granted. A grant does not start recording, so the user must press
     * again. Without a FragmentActivity it only logs and refuses.
     */
    override fun checkAuth(): Boolean {
        val activity = ContextUtils.getFragmentActivity(context)
        if (activity != null) {
            val authCore: IAuthCore = AuthCore.getInstance()
            if (!authCore.isLogined) {
                (activity as BaseActivity).showLoginPopup()
                return false
            }

            if (!PermissionUtils.isAllGranted(activity, PermissionUtils.RECORD_AUDIO_PERMISSIONS)) {
                PermissionUtils.requestPermissions(activity, PermissionUtils.RECORD_AUDIO_PERMISSIONS, object : PermissionUtils.PermissionCallback(){
                    override fun onAllGranted() {
                        LogHelper.logVerbose(TAG, "request permission MICROPHONE onGranted.")
                    }

                })
                return false
            }

            return true
        } else {
            LogHelper.logError(TAG, "context cannot cast to FragmentActivity.")
        }

        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onStartRecord() {
        // Clears any leftover dialog and its pending auto-dismiss, so a 1.5 s timer from an
        // earlier error cannot close the new recording dialog.
        dialogManager.dismissDialog()
        removeCallbacks(dismissRunnable)

        startTime = SystemClock.elapsedRealtime()
        isRecording = true
        // Flips on each even tick so the tip alternates between two texts; because it is local,
        // each press starts with the recognizing text.
        var moveOut = false
        tipText = "正在识别语音"
        postDelayed(showRecordingRunnable, 500)
        asrDisposable?.dispose()
        // 15 second limit: the tip alternates every 2 seconds, then counts down the last 5 seconds
        asrDisposable = Flowable.intervalRange(0, 15, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: Long ->
                    val residue = 15 - t - 1
                    // intervalRange emits t = 0..14, so residue runs from 14 down to 0; from t = 9
                    // (residue 5) the countdown replaces the alternating tip.
                    if (residue <= 5) {
                        tipText = "还剩" + residue + "S"
                        tipTextView?.text = tipText
                    } else if (t % 2 == 0L) {
                        // Before the countdown, the even ticks t = 0, 2, 4, 6 and 8 alternate the
                        // tip: t = 0 shows the recognizing text, t = 2 the swipe-up-to-cancel
                        // hint, and so on.
                        tipText = if (moveOut) {
                            "上划可取消发送"
                        } else {
                            "正在识别语音"
                        }
                        tipTextView?.text = tipText
                        moveOut = !moveOut
                    }
                }, SilentErrorConsumer, Action {
                    // Runs right after the last tick (t = 14): it forces the button to finish and
                    // tells the user about the time limit.
                    micRecordBtn.finishRecording()
                    ToastUtil.showToast("最长15秒发言")
                })

        // Cancelling the shrink first keeps a release animation that is still running from
        // fighting the grow animation over the halo scale.
        shrinkAnimator.cancel()
        growAnimator.start()

        translator.startRecord()
        recordListener?.onStart()
    }

    override fun onFinishRecord() {
        isRecording = false
        asrDisposable?.dispose()
        removeCallbacks(showRecordingRunnable)
        dialogManager.dismissDialog()
        growAnimator.cancel()
        shrinkAnimator.start()

        // A hold shorter than 500 ms, for example a release 300 ms after pressing, counts as a
        // tap: the audio is cancelled and listeners get onCancel instead of onFinish.
        if (SystemClock.elapsedRealtime() - startTime < 500) {
            ToastUtil.showToast("按住发言")
            translator.cancelRecord()
            recordListener?.onCancel()
            return
        }

        translator.stopRecord()
        recordListener?.onFinish()
    }

    override fun onMoveOut() {
        // Drops the pending recording dialog so it cannot replace the cancel prompt when the
        // finger leaves within the first 500 ms.
        removeCallbacks(showRecordingRunnable)
        showDialog(R.layout.layout_dialog_live_audio_record_cancel)
    }

    override fun onMoveIn() {
        removeCallbacks(showRecordingRunnable)
        showRecordingDialog()
    }

    override fun onCancel() {
        ToastUtil.showToast("已取消发言")

        isRecording = false
        asrDisposable?.dispose()
        removeCallbacks(showRecordingRunnable)
        dialogManager.dismissDialog()
        growAnimator.cancel()
        shrinkAnimator.start()

        translator.cancelRecord()
        recordListener?.onCancel()

        // Reports a statistics event with this code for each user cancel.
        EventStatisticReporter.reportRecordInfo("69")
    }

    /**
     * Stores the dialog's text view so the ticker can update it, and copies in the current
     * tipText.
     */
    private fun showRecordingDialog() {
        val window = showDialog(R.layout.layout_dialog_live_audio_recording)
        window?.also {
            val svgaImageView = it.findViewById<SVGAImageView>(R.id.img_recording)
            tipTextView = it.findViewById(R.id.tv_recording)
            SvgaUtils.loadUrl(svgaImageView!!, "https://cdn.example/6Z-z6aKRMTYzNzIyNTg4NjkxMQ.svga")
            tipTextView!!.text = tipText
        }
    }

    /**
     * Reuses the recording layout, hiding the animation and showing the error icon with a failure
     * message.
     */
    private fun showErrorDialog() {
        val window = showDialog(R.layout.layout_dialog_live_audio_recording)
        window?.also {
            val svgAImageView = it.findViewById<SVGAImageView>(R.id.img_recording)
            val imageView = it.findViewById<ImageView>(R.id.ic_error)
            val textView = it.findViewById<TextView>(R.id.tv_recording)

            textView!!.text = "识别失败，没有检测到声音"

            imageView!!.visibility = View.VISIBLE
            svgAImageView!!.visibility = View.GONE
        }
    }

    /**
     * Returns the new dialog's window, or null when the manager creates no dialog, in which case
     * callers skip their setup. Content is set after show(), and a dimAmount of 0 leaves the
     * screen behind the tip undimmed.
     */
    private fun showDialog(@LayoutRes layoutRes: Int): Window? {
        val dialog = dialogManager.createDialog()
        if (dialog != null) {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            dialog.window!!.setContentView(layoutRes)
            val attributes = dialog.window!!.attributes
            attributes.dimAmount = 0f
            dialog.window!!.attributes = attributes

            return dialog.window
        }

        return null
    }

    /**
     * Ignores every throwable from the ticker, so an error just ends the ticks without running the
     * completion action.
     */
    private object SilentErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    /**
     * Lets the host follow each press: onStart when recording starts, onFinish for holds of at
     * least 500 ms, and onCancel for shorter holds and explicit cancels.
     */
    interface RecordListener {
        fun onStart()

        fun onFinish()

        fun onCancel()
    }

}
