/*
 * Shows a fixed-size tips popup whose only button, bigFanLook, opens BigFansInstructionDialog and
 * closes this one. The style set in onCreate and the window settings in onCreateDialog give a
 * transparent, centred, animated dialog. Touching outside it cancels it.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_big_fans_tips.*

class BigFansTipsDialog : BaseDialogFragment() {

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        bigFanLook.setOnClickListener {
            // If there is no activity, the instruction dialog is skipped but this dialog still
            // closes.
            activity?.let { BigFansInstructionDialog().show(it.supportFragmentManager, "") }
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_big_fans_tips, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to happen before onCreateDialog, which builds the dialog with this style.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.CENTER)

            // Both sides are fixed, unlike the coupon dialog, whose height follows its content.
            setLayout(300.toDp(), 225.toDp())
        }

        return dialog
    }

}
