/*
 * Shows a bottom-anchored share dialog with two choices, WeChat chat and Moments. Each click runs
 * the matching callback passed to the constructor and then closes the dialog. onCreate sets the
 * theme, onCreateDialog shapes the window, and initViews wires the buttons once the content view
 * exists.
 */
package com.yy.onepiece.utils.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment

class WeChatShareDialog(val shareToWeChat: () -> Unit, val shareToMoment: () -> Unit) : BaseDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so its root layout params are ignored and
        // window.setLayout decides the size. A null inflater yields no view.
        return inflater?.inflate(R.layout.layout_share_shop_popup_dialog, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, or the fullscreen
        // theme is not applied.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The feature must be requested before the dialog's content is set, which DialogFragment
        // does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null){
            // The screen behind the dialog is darkened to 0.55 of full dim.
            window.attributes.dimAmount = 0.55f
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // requireView throws IllegalStateException if no view exists yet.
        val wechatShare = requireView().findViewById<ShapeConstraintLayout>(R.id.wechatShare)
        wechatShare.setOnClickListener {
            shareToWeChat()
            // The callback runs first. dismissAllowingStateLoss avoids the exception a plain
            // dismiss raises once the host state has been saved.
            dismissAllowingStateLoss()
        }

        val noticeMomentShare = requireView().findViewById<ShapeConstraintLayout>(R.id.NoticeMomentShare)
        noticeMomentShare.setOnClickListener {
            shareToMoment()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
