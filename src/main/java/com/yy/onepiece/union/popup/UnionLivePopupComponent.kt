/*
 * Shows a centred, dimmed, cancelable dialog that offers to take the user to mobile live
 * streaming. Pressing the live button leaves the current channel, opens the mobile live screen and
 * closes the dialog; the close button only dismisses it. The class is open, so subclasses can
 * reuse this window setup and these button handlers.
 */
package com.yy.onepiece.union.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.channel.ChannelCore
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.dialog_union_my_union_power_live.*
import org.jetbrains.anko.sdk19.coroutines.onClick

open class UnionLivePopupComponent : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_union_my_union_power_live, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        // The attributes are copied, given a 0.4 dim and written back, matching the other union
        // popup's dim level.
        val lp = dialog.window.attributes
        lp.dimAmount = 0.4f
        dialog.window.attributes = lp
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        btn_to_live.onClick {
            // The current channel is left before navigating, so live streaming does not start
            // while the app is still in a channel.
            ChannelCore.getInstance().leaveChannel()
            NavigationUtils.openMobileLive(activity)
            dismiss()
        }
        close.onClick {
            dismiss()
        }
    }

    /**
     * A null presenter means getPresenter also returns null, and this dialog runs without one.
     */
    override fun createPresenter(): TemplatePresenter<PresenterView>? = null
}
