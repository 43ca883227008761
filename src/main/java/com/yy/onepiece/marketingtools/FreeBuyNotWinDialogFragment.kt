/*
 * Shows a centered, dimmed dialog of fixed width from a layout; its bottom button closes the
 * dialog.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

class FreeBuyNotWinDialogFragment : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_free_buy_not_win, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // Dims the content behind the dialog.
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                // The width comes from a shared dimension resource, and the height wraps the
                // content.
                setLayout(resources.getDimensionPixelSize(R.dimen.common_center_dialog_width), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btnBottom).setOnClickListener {
            // Unlike dismiss, dismissAllowingStateLoss does not throw if state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
