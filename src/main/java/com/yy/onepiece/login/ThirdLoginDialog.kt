/*
 * Shows a bottom sheet of third-party login choices and hands the picked one to the hosting login
 * activity. onCreate sets the fullscreen style before the dialog exists. onCreateDialog then makes
 * the window transparent, full width and anchored to the bottom with an animation. initViews wires
 * the buttons once the content view is inflated. Each login button dismisses the sheet first and
 * calls loginWithThirdParty only when the host is a LoginActivity, so under any other host a tap
 * just closes the sheet.
 */
package com.yy.onepiece.login

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cynelix.core.auth.IAuthCore
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.login.view.LoginActivity

class ThirdLoginDialog : BaseDialogFragment() {
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_layout_third_login, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built in onCreateDialog, which
        // is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            // Full width and wrapped height together with bottom gravity pin the sheet to the
            // bottom edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置窗口弹出动画
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initViews()
    }

    /**
     * Uses requireView, so it must run only after the content view exists; the override above
     * calls it at that point.
     */
    fun initViews() {
        // Hiding the spacer along with the QQ entry leaves the Weibo entry alone in the row. The
        // QQ listener below is still attached but cannot be tapped while the entry is gone.
        if (!AppUtils.isQqLoginEnabled()) {
            requireView().findViewById<LinearLayout>(R.id.ll_qq).visibility = View.GONE
            requireView().findViewById<View>(R.id.middle_space).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener {
            // The sheet is dismissed before the login starts, and AllowingStateLoss means a tap
            // after state saving does not throw.
            dismissAllowingStateLoss()
            if (activity is LoginActivity) {
                (activity as LoginActivity).loginWithThirdParty(IAuthCore.ThirdType.QQ)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_weibo).setOnClickListener {
            dismissAllowingStateLoss()
            if (activity is LoginActivity) {
                (activity as LoginActivity).loginWithThirdParty(IAuthCore.ThirdType.SINA)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
