/*
 * A full-width share sheet anchored to the bottom of the screen, with two choices. Each tap calls
 * the matching method on shareCallBack and then dismisses the dialog. onCreate picks a fullscreen
 * dialog style, and onCreateDialog sets up the window: transparent background, no title, and
 * cancel on an outside tap. initViews wires the two buttons once the content view exists; a button
 * missing from the layout is simply left unwired.
 */
package com.yy.onepiece.home.view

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

/**
 * @description 首页分享弹窗
 */
class HomePageShareDialog : BaseDialogFragment() {
    interface IShareCallBack {
        fun shareMoment()
        fun shareWeChat()
    }

    /**
     * Optional. When it is unset, a tap only dismisses the dialog.
     */
    var shareCallBack: IShareCallBack? = null

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is passed.
        return inflater?.inflate(R.layout.layout_home_page_share, root, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The no-title feature must be requested before the dialog receives its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)


        return dialog
    }

    override fun initViews(mainView: View?, savedInstanceState: Bundle?) {
        super.initViews(mainView, savedInstanceState)
        mainView?.findViewById<ShapeConstraintLayout>(R.id.shareToWeChat)?.setOnClickListener {
            shareCallBack?.shareWeChat()
            // Dismissing with state loss allowed lets the dialog close even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        mainView?.findViewById<ShapeConstraintLayout>(R.id.shareToMoment)?.setOnClickListener {
            shareCallBack?.shareMoment()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
