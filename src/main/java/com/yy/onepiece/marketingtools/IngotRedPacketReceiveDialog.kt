/*
 * Abstract base for red packet receive dialogs: it builds a full-screen, centred dialog that fades
 * in and out, dims what lies behind it and ignores taps outside, then inflates the shared receive
 * layout. It adds nothing beyond window setup and inflation, so subclasses bind their own views.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

abstract class IngotRedPacketReceiveDialog : BaseFullDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside taps are blocked; a back press can still cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.DialogFadeAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_ingot_red_packet_receive, container, false)
    }
}
