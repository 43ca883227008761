/*
 * Lets a chat input switch between keyboard typing and hold-to-speak voice translation, with
 * recognized text inserted into an EditText supplied by the host. Presses on the speak button
 * start and stop listening on the view model. LiveData observers for result text, status text and
 * listening state then update the input field and the label under the button. The chosen mode is
 * stored in a preference that onViewCreated reads and both mode switches write. The hint timer,
 * held-delete repeat and listening animation are Rx subscriptions kept in fields, and each is
 * disposed before it is replaced.
 */
package com.yy.onepiece.watchlive.component.popup

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.mobilelive.IMobileliveCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.mobilelive.hardware.AudioHardwareAuth
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.DefaultTextWatcher
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.PermissionSettings
import com.yy.common.util.SizeUtils
import com.yy.common.util.Utils
import com.yy.common.util.launchIn
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.im.ChatFragment
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.WatchLiveActivity
import com.yy.onepiece.watchlive.component.event.ShownHeightState
import com.yy.onepiece.watchlive.component.presenter.viewmodel.BaseVoiceTranslateViewModel
import com.yy.onepiece.watchlive.component.presenter.viewmodel.VoiceTranslateViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_voice_translate.*
import kotlinx.coroutines.delay
import org.jetbrains.anko.sdk19.coroutines.onClick

class VoiceTranslateComponent : MvvmComponent<BaseVoiceTranslateViewModel>() {
    companion object {
        /**
         * Stores a getter rather than an EditText, so the field is looked up again on every
         * access; an instance built without this keeps the default getter, and every edit and
         * keyboard call is skipped.
         */
        fun newInstance(getEditTextFun: () -> EditText?): VoiceTranslateComponent {
            return VoiceTranslateComponent().apply {
                this.mGetEditTextFun = getEditTextFun
            }
        }
    }

    var mGetEditTextFun: () -> EditText? = { null }

    private val editText: EditText?
        get() {
            return mGetEditTextFun()
        }

    private var popupDialog: InfoPopupWindow? = null
    /**
     * Drives the pulsing listening animation; unlike the other two subscriptions it is not bound
     * to the lifecycle, so onDestroy disposes it.
     */
    private var animationDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null

    /**
     * Repeats deletes while the delete button is held.
     */
    private var touchDisposable: Disposable? = null

    private val logTag = "VoiceTranslateComponent"

    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_translate
    }

    override fun getBindingVariable(): Pair<Int, BaseVoiceTranslateViewModel>? {
        // 19 为 DataBinding 中 ViewModel 变量的 id
        return Pair(19, ViewModelProviders.of(this).get(VoiceTranslateViewModel::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpeakButton()
        // When voice mode was active last time, the switch runs after a 100 ms delay; otherwise
        // keyboard mode stays and the hint timer starts.
        if (CommonPreferences.getInstance().getBoolean("IS_VOICE_TRANSLATE_MODE", false)) {
            launchIn {
                delay(100)
                switchToVoiceTranslate()
            }
        } else {
            scheduleHintTimer()
        }
        rlSwitchFastInput.onClick {
            switchToVoiceTranslate()
        }

        ivSwitchKeyboard.onClick {
            exitVoiceTranslateMode()
        }
        ivDel.onClick {
            deleteLastChar()
        }
        // On press, deletes start after 500 ms and repeat every 100 ms until release or cancel, so
        // a 750 ms hold ticks at 500, 600 and 700 ms. Returning false leaves the view's own
        // handling in place, so a short tap still reaches the onClick delete.
        ivDel.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                touchDisposable?.dispose()
                touchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe {
                        deleteLastChar()
                    }
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                touchDisposable?.dispose()
            } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
                touchDisposable?.dispose()
            }
            false
        }

        // Results are dropped once stopVoiceInput has marked the view model as translating.
        // Non-blank text sets the muted flag, which the text watcher below clears again when the
        // field becomes blank.
        viewModel?.getResultText()?.observe(this, Observer {
            if (viewModel?.isTranslating() == true) {
                return@Observer
            }
            LogHelper.logVerbose(logTag, "setEditText $it")
            if (!it.isBlank()) {
                viewModel?.setMuted(true)
                editText?.editableText?.insert(editText?.selectionStart ?: 0, it)
            }
        })
        // Runs only while listening: blank status shows the translating message in color_303030,
        // and any other status is shown as is in color_fe4f32.
        viewModel?.getStatusText()?.observe(this, Observer {
            if (viewModel?.getListeningState()?.value == true) {
                if (it.isNullOrBlank()) {
                    ivSwitchKeyboard.setTextColor(Utils.getContext().resources.getColor(R.color.color_303030))
                    ivSwitchKeyboard.setText("正在努力翻译中...")
                } else {
                    ivSwitchKeyboard.setText(it)
                    ivSwitchKeyboard.setTextColor(Utils.getContext().resources.getColor(R.color.color_fe4f32))
                }
            }
        })
        // Only the false value is handled here, resetting the button when the view model stops
        // listening; the listening look is set when the finger goes down.
        viewModel?.getListeningState()?.observe(this, Observer { isListening ->
            if (!isListening) {
                updateVoiceUi(false)
            }
        })
        // Clears the muted flag once the field is empty, whether the user deleted the text or it
        // was sent.
        editText?.addTextChangedListener(object : DefaultTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString().isNullOrBlank()) {
                    viewModel?.setMuted(false)
                }
            }
        })
        ivQuest.onClick {
            getDialogManager().showOkCloseDialog("功能介绍", "语音翻译是一个帮助你将语音翻译为文字的功能，\n按住说话，便能将你说的话翻译成文字，使你的交流更加方便\n目前只支持普通话与英语\n为保证能准确的翻译，请尽量使用流畅的标准普通话！", "我知道了", true, object : DialogManager.OkDialogListener {
                override fun onOk() {
                }
            })
        }


    }

    /**
     * Sends a synthetic DEL key-down, so the EditText applies its normal delete handling at the
     * cursor.
     */
    private fun deleteLastChar() {
        editText?.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    /**
     * On press, reporting, vibration and the listening look always run, but recording starts only
     * if canUseVoiceTranslate passes. Release or cancel always calls stop, even when nothing was
     * started.
     */
    private fun setupSpeakButton() {
        ivSpeak.setOnTouchListener { _, motionEvent ->
            var result = false
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下去的时候回调
                    result = true
                    reportVoiceTranslateEntry()
                    vibrate()
                    updateVoiceUi(true)
                    if (canUseVoiceTranslate()) {
                        setRecordingActive(true)
                    }
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // 手指离开或者被迫终止的时候
                    result = true
                    setRecordingActive(false)
                }
            }
            //返回 false ，motionEvent 事件将被忽略，如果为true, 表示 motionEvent 会被 ivSpeak 消费掉。
            result
        }
    }

    private fun vibrate() {
        // The safe cast gives null when no vibrator service is returned, and then the vibrate call
        // is skipped.
        val vibrator = Utils.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(200)
    }

    /**
     * The true branch shows the listening label and starts the pulse animation, a fill colour and
     * zero elevation. The false branch restores the keyboard label and icon, stops the animation,
     * hides both rings and puts back the white card with 2 dp elevation.
     */
    private fun updateVoiceUi(isListening: Boolean) {
        if (isListening) {
            ivSwitchKeyboard.setText("努力翻译成文字中...")
            ivSwitchKeyboard.setTextColor(Utils.getContext().resources.getColor(R.color.color_303030))
            ivSwitchKeyboard.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            animationDisposable?.dispose()
            animationDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each 50 ms tick adds 2 to percent, modulo 50, so a cycle is 25 ticks, or
                        // 1.25 s: 0 hides both rings, up to 25 grows viewAnim2, and above 25 grows
                        // viewAnim3.
                        val updatePeriod = 2 * 25f
                        val percent = it * 2 % updatePeriod
                        LogHelper.logVerbose(logTag, "showVoiceTranslateAnimation $percent")
                        if (percent == 0f) {
                            viewAnim3?.setVisibility(View.GONE)
                            viewAnim2?.setVisibility(View.GONE)
                        } else if (percent <= updatePeriod / 2) {
                            viewAnim3?.setVisibility(View.GONE)
                            viewAnim2?.setVisibility(View.VISIBLE)
                            viewAnim2?.let { anim ->
                                val localParams = viewAnim2.layoutParams
                                // Grows linearly from 0 to 20 dp across the first half; at percent
                                // 10 this is 8, giving 68 by 191 dp.
                                val layoutHeight = 20 * percent / (updatePeriod / 2)
                                localParams.height = SizeUtils.dpToPx(60 + layoutHeight)
                                localParams.width = SizeUtils.dpToPx(183 + layoutHeight)
                                anim.setLayoutParams(localParams)
                            }
                        } else {
                            viewAnim2?.let { anim ->
                                val localParams = viewAnim2?.layoutParams
                                // In the second half viewAnim2 stays at its full 80 by 203 dp, the
                                // size the first half ends at.
                                localParams?.height = SizeUtils.dpToPx(80f)
                                localParams?.width = SizeUtils.dpToPx(203f)
                                anim.setLayoutParams(localParams)
                            }

                            viewAnim3?.let { viewAnim3 ->
                                val aParams = viewAnim3.layoutParams
                                // Starts from viewAnim2's full size; at percent 40 the extra is 20
                                // * 15 / 25 = 12, giving 92 by 215 dp.
                                val layoutHeight = 20 * (percent - updatePeriod / 2) / (updatePeriod / 2)
                                aParams.height = SizeUtils.dpToPx(80 + layoutHeight)
                                aParams.width = SizeUtils.dpToPx(203 + layoutHeight)
                                viewAnim3.setLayoutParams(aParams)
                            }

                            viewAnim3?.setVisibility(View.VISIBLE)
                            viewAnim2?.setVisibility(View.VISIBLE)
                        }
                    }
            ivSpeak.setCardBackgroundColor(Color.parseColor("#FFFCC968"))
            ivSpeak.cardElevation = 0F
        } else {
            ivSwitchKeyboard.setText("切换键盘输入")
            ivSwitchKeyboard.setTextColor(Utils.getContext().resources.getColor(R.color.color_303030))
            ivSwitchKeyboard.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_keybroad_switch, 0, 0, 0)
            animationDisposable?.dispose()
            viewAnim3?.visibility = View.GONE
            viewAnim2?.visibility = View.GONE
            ivSpeak.setCardBackgroundColor(Color.WHITE)
            ivSpeak.cardElevation = SizeUtils.dpToPx(2F).toFloat()
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog: first no use
     * while the user is broadcasting live, then an audio-record check that offers the permission
     * settings. Only when both pass does it return true.
     */
    private fun canUseVoiceTranslate(): Boolean {
        val mobileLiveCore: IMobileliveCore = MobileLiveCoreImpl.getInstance()
        if (mobileLiveCore.isLoginUserMobileLive) {
            getDialogManager().showDefaultOkDialog("直播中不能使用该功能哦", DismissOkListener)
            return false
        }
        if (!AudioHardwareAuth.checkAudioRecord()) {
            getDialogManager().showOkCancelTwoButtonDialog("应用录制音频被禁止\n请到应用权限设置打开录音权限", "去设置", "取消", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    PermissionSettings.openSettings(activity!!)
                }

                override fun cancel() {
                }
            }, false)
            return false
        }
        return true
    }

    /**
     * Starting hands the current EditText to the view model; stopping also dismisses popupDialog
     * when one is set.
     */
    private fun setRecordingActive(state: Boolean) {
        if (state) {
            viewModel?.startListening(editText)
        } else {
            viewModel?.stopListening()
            popupDialog?.dismiss()
        }
    }

    /**
     * Does nothing if the fragment has no host. The mode changes only after the record-audio
     * permission is granted; if it is refused the panels stay as they are.
     */
    private fun switchToVoiceTranslate() {
        if (host == null) return
        PermissionUtils.requestPermissions(this@VoiceTranslateComponent, PermissionUtils.RECORD_AUDIO_PERMISSIONS, object : PermissionUtils.PermissionCallback() {
            override fun onAllGranted() {
                super.onAllGranted()
                timerDisposable?.dispose()
                tvChangeVoiceTranslate.setText("切换语音翻译")
                CommonPreferences.getInstance().putBoolean("IS_VOICE_TRANSLATE_MODE", true)
                // The keyboard is hidden because the speech panel takes its place; with
                // WatchLiveActivity the panel height of 255 dp is then announced over RxBus.
                setKeyboardVisible(false)
                rlSwitchFastInput.visibility = View.GONE
                rlSpeech.visibility = View.VISIBLE
                if (activity is WatchLiveActivity) {
                    RxBus.instance().post(ShownHeightState(true, SizeUtils.dpToPx(255F)))
                }
            }
        })
    }

    /**
     * 显示/隐藏键盘
     */
    private fun setKeyboardVisible(isShow: Boolean) {
        // With no EditText nothing happens. The soft-input window is the parent DialogFragment's
        // dialog window when there is one, otherwise the activity's window.
        val text = editText
        if (text != null) {
            val keyboardWindow: Window?
            if (parentFragment is DialogFragment) {
                keyboardWindow = (parentFragment as DialogFragment).dialog?.window
            } else {
                keyboardWindow = activity?.window
            }
            KeyboardUtils.setWindowSoftInput(text, keyboardWindow, isShow)
            if (isShow) {
                KeyboardUtils.showKeyboard(activity, text)
            } else {
                text.requestFocus()
                KeyboardUtils.hideKeyboard(activity, text)
            }
        }
    }

    /**
     * A shared listener whose OK only closes the dialog.
     */
    private object DismissOkListener : DialogManager.OkDialogListener {
        override fun onOk() {
        }
    }

    /**
     * Reverses switchToVoiceTranslate without a permission check: it restarts the hint timer,
     * stores keyboard mode, brings back the fast-input row and, in WatchLiveActivity, announces an
     * 80 dp height.
     */
    private fun exitVoiceTranslateMode() {
        scheduleHintTimer()
        CommonPreferences.getInstance().putBoolean("IS_VOICE_TRANSLATE_MODE", false)
        setKeyboardVisible(false)
        rlSwitchFastInput.visibility = View.VISIBLE
        rlSpeech.visibility = View.GONE
        if (activity is WatchLiveActivity) {
            RxBus.instance().post(ShownHeightState(true, SizeUtils.dpToPx(80F)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animationDisposable?.dispose()
    }


    /**
     * The statistics event depends on the parent fragment type; any other parent reports nothing.
     */
    private fun reportVoiceTranslateEntry() {
        if (parentFragment is WatchLiveChatPopupComponent) {
            EventStatisticReporter.reportClickSimple("11_6")
        } else if (parentFragment is ChatFragment) {
            EventStatisticReporter.reportKeyType("8_1")
        }
    }


    fun setFastInputVisible(visible: Boolean) {
        rlSwitchFastInput.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Disposing the pending timer first means each call restarts the 3 second count. Only the last
     * call changes the label, and switchToVoiceTranslate cancels it.
     */
    fun scheduleHintTimer() {
        timerDisposable?.dispose()
        timerDisposable = Single.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    tvChangeVoiceTranslate.setText("打字太麻烦？点我帮您语音翻译！")
                })
    }

    /**
     * True from the time voice text is inserted until the field becomes blank again; false when
     * there is no view model.
     */
    fun isVoiceTranslateActive(): Boolean {
        return viewModel?.isMuted() ?: false
    }

    /**
     * After this, result-text updates are ignored by the observer in onViewCreated.
     */
    fun stopVoiceInput() {
        viewModel?.markTranslating()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
