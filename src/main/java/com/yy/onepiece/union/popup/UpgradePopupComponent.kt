/*
 * Shows a dimmed, bottom-aligned, full-screen dialog where a seller enters a name and a WeChat
 * number to apply for an upgrade. onCreateDialog sets the window look and keyboard mode.
 * onCreateViewDone wires the clicks and keeps the commit button disabled until the name has 1 to
 * 10 characters. Commit calls applyUpgrade, which posts the form as JSON on an IO thread and hands
 * the reply, on the main thread, to ApplyResultConsumer. The dialog is dismissed as soon as the
 * request starts, not when the reply arrives.
 */
package com.yy.onepiece.union.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.auth.AuthCore
import com.yy.common.http.body.RequestBodies
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.price.PriceGson
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.union.IUpgradeNotify
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UpgradeApplyBody
import com.yy.onepiece.union.api.UpgradeApplyConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class UpgradePopupComponent : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {

    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_union_upgrade, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.window.setBackgroundDrawableResource(R.color.transparent)
        dialog.setCanceledOnTouchOutside(true)
        setCancelable(true)

        val windowParams = dialog.window.attributes
        windowParams.dimAmount = 0.4f
        dialog.window.attributes = windowParams

        // Keeps the keyboard hidden when the dialog opens, and resizes the window to fit above the
        // keyboard when it does show.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // The empty click handlers make the image and the content container take taps themselves.
        // This keeps those taps off the background view, whose click dismisses the dialog.
        requireView().findViewById<ImageView>(R.id.image).onClick { }
        requireView().findViewById<ConstraintLayout>(R.id.container).onClick { }
        requireView().findViewById<ConstraintLayout>(R.id.background).onClick {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.commit).apply {
            // The button starts disabled because the name field is empty at first; the watcher
            // below enables it.
            isEnabled = false

            onClick {
                applyUpgrade()
                dismiss()
            }
        }

        requireView().findViewById<EditText>(R.id.name_input).apply {
            addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    // The length is checked after each edit. For example, 0 or 11 characters
                    // disable the button and 1 to 10 enable it; a null Editable counts as 0.
                    val isAvailable = (s?.length ?: 0) in 1..10
                    requireView().findViewById<TextView>(R.id.commit).isEnabled = isAvailable
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun applyUpgrade() {
        UnionApi.createGsonApi().run {
            val sellerBody = UpgradeApplyBody()
            // The fields are read at send time. The WeChat number is not checked and may be empty.
            sellerBody.allianceName = requireView().findViewById<EditText>(R.id.name_input).text.toString()
            sellerBody.sellerId = AuthCore.getInstance().uid
            sellerBody.wechatNo = requireView().findViewById<EditText>(R.id.wx_input).text.toString()
            // Inside run, this one-argument call resolves to the API object's applyUpgrade, not to
            // this method. Errors go to RxUtils.errorConsumer(), and ApplyResultConsumer is then
            // not called.
            applyUpgrade(RequestBodies.jsonBody(PriceGson.createGson().toJson(sellerBody)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApplyResultConsumer, RxUtils.errorConsumer())
        }
    }

    /**
     * A nested object holds no reference to this dialog, so it can take the reply after the dialog
     * has been dismissed.
     */
    private object ApplyResultConsumer : Consumer<UpgradeApplyConfig> {
        override fun accept(config: UpgradeApplyConfig) {
            handleResult(config)
        }

        private fun handleResult(config: UpgradeApplyConfig) {
            // Observers are told about every reply. Success means the success flag is set and data
            // is non-null, and only then is the toast shown.
            NotificationCenter.getObserver(IUpgradeNotify::class.java).onUpgradeCompleted(config.success && config.data != null, config)
            if (config.success && config.data != null) {
                ToastUtils.showToast("升级成功！明天即可看到团队相关数据")
            }
        }
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
