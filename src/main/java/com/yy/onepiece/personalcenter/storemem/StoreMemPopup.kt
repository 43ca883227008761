/*
 * Shows a small wrap-content popup at a given position whose whole content acts as a delete
 * button. A tap runs deleteCallback and then dismiss. Inside every dismiss() call, dismissCallback
 * runs before the window closes, so callers can restore their state.
 */
package com.yy.onepiece.personalcenter.storemem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R

class StoreMemPopup(context: Context, private val dismissCallback: () -> Unit, val deleteCallback: () -> Unit) : PopupWindow(context) {

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.popup_store_mem, null)

    init {
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Measures with unspecified constraints, so the content takes its natural size.
        rootView.measure(0, 0)
        contentView = rootView
        // Outside touches close the popup. A background drawable is set alongside this flag.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Both callback and dismiss run inside one try, so a failing deleteCallback skips dismiss
        // and is only logged.
        rootView.setOnClickListener {
            try {
                deleteCallback()
                dismiss()
            } catch (e: Exception) {
                LogHelper.e("devuser", "StoreMemPopupWindow ${e.message}")
            }
        }
    }

    override fun dismiss() {
        try {
            // dismissCallback also runs after a delete tap, because the click handler calls
            // dismiss.
            dismissCallback()
            super.dismiss()
        } catch (e: Exception) {
            LogHelper.e("devuser", "StoreMemPopupWindow.dismiss ${e.message}")
        }
    }

    companion object {

        /**
         * NO_GRAVITY means offsetX and offsetY act as absolute positions in the window of view.
         * showCallback runs only if showAtLocation did not throw.
         */
        fun show(context: Context, view: View, offsetX: Int, offsetY: Int, showCallback: () -> Unit, dismissCallback: () -> Unit, deleteCallback: () -> Unit) {
            try {
                StoreMemPopup(context, dismissCallback, deleteCallback).showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY)
                showCallback()
            } catch (e: Exception) {
                LogHelper.e("devuser", "StoreMemPopupWindow show${e.message}")
            }
        }
    }
}
