/*
 * Shows a fixed-size, centred dialog when opening a red packet fails, with a close icon and a
 * confirm button whose label and target depend on the failure. The `newInstance` factory packs the
 * message and code into arguments. `onViewCreated` reads them back to fill the text and pick the
 * confirm action. Every action ends in `dismissSelf`, which closes either this dialog or the
 * `DialogFragment` that hosts it.
 */
package com.yy.onepiece.games.redpacket.buyer

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * @desc 抢红包失败弹窗
 */
class OpenRedPacketFailDialog : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_red_packet_open_fail, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is sized to 280 by 268 dp, centred and dimmed behind, and window animations
        // are turned off by passing 0.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(0)
            setLayout(280.toDp(), 268.toDp())
            setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // A missing or blank message leaves the text that the layout already holds.
            getString("fail_content", "")?.takeIf {
                !it.isBlank()
            }?.let {
                requireView().findViewById<TextView>(R.id.tvFailContent).text = it
            }

        }
        requireView().findViewById<ImageView>(R.id.ivClose).onClick {
            dismissSelf()
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            //返回首页
            NavigationUtils.openMainTab(activity, R.id.rb_home)
            dismissSelf()
        }
        // When `arguments` is null, `content` is null and neither branch below matches, so confirm
        // keeps the return-to-home action.
        val content = arguments?.getLong("fail_code", 0)
        //未填写电话号码
        if (content == 10001005L) {
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "去绑定手机号"
            // Setting a new click handler on the same view replaces the home-tab handler set
            // above, so this code's button does only the phone-binding flow.
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                NavigationUtils.openInternationalAuthWeb(context)
                dismissSelf()
            }
        } else if(content == 10004001L) {
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "逛逛红包广场"
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                NavigationUtils.openServiceWeb(context)
                dismissSelf()
            }
        }
    }

    fun dismissSelf() {
        // When this dialog sits inside a parent `DialogFragment`, the parent is dismissed so both
        // close together; otherwise only this dialog is dismissed.
        if (parentFragment is DialogFragment) {
            (parentFragment as DialogFragment).dismiss()
        } else {
            super.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun newInstance(errorCode: Long?, error: String?): OpenRedPacketFailDialog {
            val dialog = OpenRedPacketFailDialog()
            // Arguments are set only when `error` is non-null, so a null message also drops the
            // code and the dialog falls back to its default text and home action.
            error?.let {
                dialog.arguments = bundleOf("fail_content" to it, "fail_code" to errorCode)
            }
            return dialog
        }
    }
}
