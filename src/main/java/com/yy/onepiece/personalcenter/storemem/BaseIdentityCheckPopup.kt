/*
 * Shows a full-screen popup that asks for an SMS verification code before a guarded action may
 * continue. Tapping the request button starts a 60-second countdown that keeps the button disabled
 * and calls AssistantCore.sendVerifyCode. Confirming sends the typed digits to
 * AssistantCore.verifyCode, and a 200 result passes true and the code to callback, then closes the
 * popup. The popup registers with NotificationCenter when built, so showPhoneHint can show the
 * phone number. dismiss stops the countdown and unregisters it, so every instance must end through
 * dismiss.
 */
package com.yy.onepiece.personalcenter.storemem

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.NetworkUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * On success, callback receives true and the verified code. The class is open so subclasses can
 * replace verifyCode.
 */
open class BaseIdentityCheckPopup(val activity: FragmentActivity, val callback: (Boolean, String) -> Unit): PopupWindow(activity) {

    /**
     * The layout is inflated without a parent, so the XML root's layout params are lost and init
     * sets them explicitly.
     */
    private val rootView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_identity_check, null, false)

    /**
     * Holds the running countdown so dismiss can cancel it. Each accepted request click replaces
     * it.
     */
    private var countDownDisposable: Disposable? = null

    init {
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.measure(0, 0)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView = rootView
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The popup is focusable so the EditText can receive keyboard input. Touches outside the
        // popup do not close it.
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = true

        // Only shows an explanatory dialog and changes no popup state.
        rootView.findViewById<TextView>(R.id.tvInstr).setOnClickListener {
            val color = Color.parseColor("#303030")
            DialogManager(activity).showOkCloseDialogDefault("使用说明", SpanUtils()
                    .appendLine("管理员账号通常被用于公共的开播，账号密码存在泄漏风险。为了确保账号权限安全，管理员可自定义需要进行身份校验的权限。\n")
                    .setAlign(Layout.Alignment.ALIGN_NORMAL)
                    .setFontSize(15, true)
                    .setForegroundColor(color)
                    .appendLine("设置身份校验后，管理员账号每次操作某些功能时，将触发短信验证码校验，校验成功后才能使用功能。")
                    .setFontSize(15, true).setForegroundColor(color).create(),
                    "我知道了", true, null)
        }

        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        rootView.findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            val etFaqName = rootView.findViewById<EditText>(R.id.etFaqName)
            // Empty input shows the inline hint and never reaches the server. Without network, a
            // toast appears and nothing is sent.
            if (TextUtils.isEmpty(etFaqName.text)) {
                showHint("验证码不能为空")
            } else {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    verifyCode(etFaqName.text.toString())
                } else {
                    ToastUtil.showToast("网络不给力")
                }
            }
        }

        // throttleFirst drops any further clicks within 3 seconds of an accepted one. Auto-dispose
        // ties the click stream to the activity's lifecycle.
        rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).clicks().throttleFirst(3, TimeUnit.SECONDS)
                .`as`(AutoDisposeHelper.autoDispose(activity))
                .subscribe {
                    // Counts down once per second; the button stays disabled until the countdown completes
                    var countDownSeconds = 60L
                    // take(61) emits ticks 0 to 60, and CountdownMapper turns them into 60 down to
                    // 0, so the label counts from 60 to 0 before onComplete restores the button.
                    // interval emits on a background scheduler, which is why observeOn comes
                    // before any view is touched. Countdown errors are discarded.
                    countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(countDownSeconds + 1)
                            .map(CountdownMapper(Ref.LongRef().apply { element = countDownSeconds }))
                            .doOnSubscribe {
                                // doOnSubscribe disables and greys the button before the first
                                // tick arrives, so it cannot be pressed again during the
                                // countdown.
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).isEnabled = false
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).setTextColor(Color.parseColor("#FFA6A6A6"))
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDisposeHelper.autoDispose(activity))
                            .subscribe({ seconds ->
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).text = "重新获取$seconds"
                            }, IgnoreErrorConsumer, Action {
                                // Completion restores the original label, the enabled state and
                                // the colour.
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).text = "获取验证码"
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).isEnabled = true
                                rootView.findViewById<ShapeTextView>(R.id.tvRequestCode).setTextColor(Color.parseColor("#FF303030"))
                            })

                    // The code is requested right after the countdown starts, whether or not the
                    // request later succeeds.
                    sendVerifyCode()
                }

        // Restricts input to digits only.
        rootView.findViewById<EditText>(R.id.etFaqName).keyListener = DigitsKeyListener.getInstance("0123456789")

        rootView.findViewById<EditText>(R.id.etFaqName).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Clearing the field hides the error hint. INVISIBLE keeps the hint's space,
                    // so the layout does not shift.
                    if (s.toString().isEmpty()) {
                        rootView.findViewById<TextView>(R.id.tvInputCodeHint).visibility = View.INVISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Registers before the phone number request, so a notification that the request triggers
        // can reach showPhoneHint.
        NotificationCenter.addObserver(this)

        ShopCore.getInstance().getUserPhoneNumber()
    }

    /**
     * Used for the empty-input and wrong-code messages. The TextWatcher hides it again when the
     * field is cleared.
     */
    fun showHint(text: CharSequence) {
        rootView.findViewById<TextView>(R.id.tvInputCodeHint).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tvInputCodeHint).text = text
    }

    /**
     * Cancels the countdown and unregisters before closing. Any exception is logged rather than
     * rethrown.
     */
    override fun dismiss() {
        try {
            countDownDisposable?.dispose()
            NotificationCenter.removeObserver(this)
            super.dismiss()
        } catch (e: Exception) {
            LogHelper.e("devuser", "IdentityCheckPopup.dismiss ${e.message}")
        }
    }

    /**
     * Runs on io and delivers on the main thread. The result consumers only report failures, so a
     * successful send shows nothing.
     */
    fun sendVerifyCode() {
        AssistantCore.getInstance().sendVerifyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDispose(activity))
                .subscribe(SendCodeResultConsumer, SendCodeErrorConsumer)
    }

    /**
     * A code of 200 counts as success. Any other code shows the wrong-code hint and leaves the
     * popup open for another try. Stream errors are only logged.
     */
    open fun verifyCode(code: String) {
        AssistantCore.getInstance().verifyCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDispose(activity))
                .subscribe({ ret ->
                    if (ret.code == 200) {
                        callback(true, code)
                        dismiss()
                    } else {
                        showHint("验证码错误")
                    }
                }, VerifyCodeErrorConsumer)
    }

    @Observe(cls = IShopNotify::class)
    fun showPhoneHint(type: Int, phone: String) {
        // Dispatched for IShopNotify events. Only type 0 updates the phone hint, and other types
        // are ignored.
        if (type == 0) {
            rootView.findViewById<TextView>(R.id.tvCodeHint).text = "验证码将发送至手机$phone"
        }
    }

    companion object {

        /**
         * Does nothing if the activity is finishing. Otherwise it shows a new popup over the decor
         * view at 0,0. Exceptions are logged instead of thrown.
         */
        fun show(activity: FragmentActivity, callback: (Boolean, String) -> Unit) {
            try {
                if (activity.isFinishing) return
                BaseIdentityCheckPopup(activity, callback).showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
            } catch (e: Exception) {
                LogHelper.e("devuser", "IdentityCheckPopup.show ${e.message}")
            }
        }
    }
}
