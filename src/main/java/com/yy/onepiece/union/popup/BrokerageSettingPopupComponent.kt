/*
 * Shows a centred, dimmed dialog where the user steps a whole-number percentage up or down,
 * starting from the value passed to the constructor. On confirm, the new value is sent to the
 * union backup API, but only if it differs from that starting value. The constructor value
 * therefore serves twice: as the first value shown and as the baseline for spotting a change. A
 * successful response is passed to IBrokerageSettingNotify observers with both the new and the
 * original value. No presenter is attached, because createPresenter returns null.
 */
package com.yy.onepiece.union.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.auth.AuthCoreImpl
import com.yy.common.http.body.RequestBodies
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.union.IBrokerageSettingNotify
import com.yy.onepiece.union.api.DistributionLiveProportionConfig
import com.yy.onepiece.union.api.UnionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_union_brokerage_setting.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class BrokerageSettingPopupComponent(private val originalNumber: Int) : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {
    /**
     * This is the value being edited, and it starts equal to originalNumber. The plus and minus
     * buttons keep it within 0..100, but the starting value is used as given.
     */
    private var proportion: Int = originalNumber
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_union_brokerage_setting, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        // The window attributes are read, changed and written back, because setting dimAmount on
        // the copy alone has no effect on the window.
        val lp = dialog.window.attributes
        lp.dimAmount = 0.4f
        dialog.window.attributes = lp
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The integer is shown with a fixed ".0%" suffix, so 25 is shown as "25.0%".
        edit.text = "$proportion.0%"
        cancle.onClick {
            dismiss()
        }
        // The request is started and the dialog is dismissed straight away, so handleConfig runs
        // after the dialog is gone.
        ok.onClick {
            submitProportion()
            dismiss()
        }
        icon_minus.onClick {
            // The value stops at 0; pressing minus at 0 keeps it at 0.
            proportion = (proportion - 1).coerceAtLeast(0)
            edit.text = "$proportion.0%"
        }
        icon_plus.onClick {
            // The value stops at 100; pressing plus at 100 keeps it at 100.
            proportion = (proportion + 1).coerceAtMost(100)
            edit.text = "$proportion.0%"
        }
    }

    @SuppressLint("CheckResult")
    fun submitProportion() {
        // If the value is unchanged, no request is sent and no observer is notified.
        if (proportion != originalNumber) {
            val token = AuthCoreImpl.getInternationalCookie()
            val body = JSONObject().apply {
                put("token", token)
                // The percentage is sent multiplied by 100, so 25 is sent as 2500.
                put("distributionPropotion", proportion * 100)
            }
            // The call runs on the io scheduler and its result is delivered on the main thread.
            // Errors go to RxUtils' error consumer, so handleConfig sees only successful
            // emissions.
            UnionApi.createBackupApi().applyDistributionLiveRoomProportion(RequestBodies.jsonBody(body.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer(this::handleConfig), RxUtils.errorConsumer())
        }
    }

    private fun handleConfig(config: DistributionLiveProportionConfig) {
        // A response that arrives but reports failure is ignored without any notification.
        if (config.success) {
            NotificationCenter.getObserver(IBrokerageSettingNotify::class.java).onChanged(proportion, originalNumber)
        }
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? = null
}
