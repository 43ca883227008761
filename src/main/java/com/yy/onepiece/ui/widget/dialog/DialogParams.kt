/*
 * Holds a dialog's window settings and turns them into a Dialog in createDialog. The defaults are
 * a full-size, centred, dimmed window with the transparent full-screen theme and dialog animation.
 * Only the dim amount and the content view can be changed from outside.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.onepiece.R

class DialogParams {

    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.MATCH_PARENT
    private var theme = R.style.Trasnsparent_FullDialog
    private var gravity = Gravity.CENTER
    private var windowFlags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
    private var animationStyle = R.style.DialogAnimation
    private var dimAmount = 0.6f
    private var cancelable = true
    private var contentView: View? = null


    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    /**
     * Returns this so calls can be chained, as SellerGradeDialog does with its zero dim.
     */
    fun setDimAmount(dimAmount: Float): DialogParams {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * Builds a new Dialog on each call. Width and height are copied into the window attributes,
     * which are then written back, and the content view is attached only if one was set.
     */
    fun createDialog(context: Context): Dialog {
        val dialog = Dialog(context, theme)
        val window = dialog.window!!
        val params = window.attributes
        params.width = width
        params.height = height
        window.attributes = params
        window.setWindowAnimations(animationStyle)
        window.setGravity(gravity)
        window.addFlags(windowFlags)
        window.setDimAmount(dimAmount)
        // cancelable controls only cancelling by a touch outside the window, not by the back key.
        dialog.setCanceledOnTouchOutside(cancelable)
        contentView?.let {
            dialog.setContentView(contentView!!)
        }
        return dialog
    }
}
