/*
 * Shows a centred, dimmed confirmation dialog that asks the current seller to upgrade. Tapping the
 * ok button sends an upgrade-apply request for the logged-in uid and dismisses the dialog at once.
 * The request runs on the io scheduler, and its result is delivered on the main thread. The result
 * is then broadcast to every registered upgrade-notify observer. No presenter is attached, because
 * createPresenter returns null.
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

import com.cynelix.core.auth.AuthCore
import com.yy.common.http.body.RequestBodies
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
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

import kotlinx.android.synthetic.main.dialog_union_upgrade_top.*

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p> 升级帮推顶部弹框
 */
class UpgradeTopPopupComponent : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {

    /**
     * Delegates to createPresenter, which returns null, so this component never has a presenter.
     */
    override fun getPresenter(): BasePresenter<*>? = createPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_union_upgrade_top, container, false)
    }

    /**
     * The dialog wraps its content, sits in the centre, dims what is behind it to 0.4, and can be
     * cancelled with back or an outside touch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        // The attributes are read, edited and assigned back to the window so that the new dim
        // amount takes effect.
        val attributes = dialog.window.attributes
        attributes.dimAmount = 0.4f
        dialog.window.attributes = attributes

        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The request is started before dismiss. The returned Disposable is discarded, so
        // dismissing the dialog does not cancel the request, and observers are still notified
        // afterwards.
        ok.onClick {
            applyUpgrade()
            dismiss()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyUpgrade() {
        // The body carries only the seller id taken from the current login. It is serialised to
        // JSON with the price-aware Gson.
        val body = UpgradeApplyBody()
        body.sellerId = AuthCore.getInstance().uid
        val api = UnionApi.createGsonApi()
        val requestBody = RequestBodies.jsonBody(PriceGson.createGson().toJson(body))
        api.applyUpgrade(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpgradeCompletedConsumer, RxUtils.errorConsumer())
    }


    /**
     * Runs on the main thread for a delivered response. On an error, only the error consumer runs
     * and onUpgradeCompleted is never called.
     */
    private object UpgradeCompletedConsumer : Consumer<UpgradeApplyConfig> {
        override fun accept(config: UpgradeApplyConfig) {
            notifyUpgradeResult(config)
        }

        /**
         * Success is true only when the response is flagged successful and has data. The full
         * config is still passed on, so observers can inspect a failed response.
         */
        private fun notifyUpgradeResult(config: UpgradeApplyConfig) {
            NotificationCenter.getObserver(IUpgradeNotify::class.java)
                    .onUpgradeCompleted(config.success && config.data != null, config)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }
}
