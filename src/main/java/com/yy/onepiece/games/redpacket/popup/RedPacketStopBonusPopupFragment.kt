/*
 * Shows a small centered dialog that confirms stopping the seller bonus. Tapping ok sends
 * updateSellerBonusAllowStatus with the current AuthCore token and status value 1 on an IO thread.
 * The reply goes to the shared StopBonusResultConsumer on the main thread. The dialog dismisses
 * itself right after subscribing, so it never waits for the reply.
 */
package com.yy.onepiece.games.redpacket.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.cynelix.core.auth.AuthCore
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.games.redpacket.RedPacketApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p> 停止接受分红弹框弹框</p>
 *
 */
class RedPacketStopBonusPopupFragment : PopupComponent<BasePresenter<*>>() {

    /**
     * There is no presenter, because createTemplate returns null and nothing overrides it here.
     */
    override fun createPresenter(): BasePresenter<*>? = createTemplate()

    protected fun createTemplate(): TemplatePresenter<PresenterView>? = null

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_stop_bonus, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // FLAG_DIM_BEHIND must be set, or the dimAmount set below has no effect.
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        val window = dialog.window
        val params = window.attributes
        // A value of 0.4 dims the content behind the dialog to 40% of full darkness, on a scale
        // from 0 (no dim) to 1 (black).
        params.dimAmount = 0.4f //设置背景灰度
        dialog.window.attributes = params

        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // Cancel only closes the dialog and sends no request.
        requireView().findViewById<TextView>(R.id.cancel).onClick {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.ok).onClick {
            // Errors go to RxUtils.errorConsumer. The Disposable is not kept, so dismissing the
            // dialog does not cancel the request, and the consumer still handles the reply.
            RedPacketApi.createApi().updateSellerBonusAllowStatus(AuthCore.getToken(), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StopBonusResultConsumer.instance, RxUtils.errorConsumer())

            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
