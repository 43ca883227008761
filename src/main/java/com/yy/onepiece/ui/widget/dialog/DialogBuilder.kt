/*
 * Template for dialogs: a subclass supplies window params and a content view, buildDialog combines
 * them and stores the result in dialog, and show and dismiss then act on that stored dialog, so
 * buildDialog must run first.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

abstract class DialogBuilder(private val tempContext: Context) {

    lateinit var dialog:Dialog

    fun buildDialog():Dialog{
        dialog = createParams(tempContext).apply {
            setContentView(createContentView(tempContext))
        }.createDialog(tempContext)
        return dialog
    }


    abstract fun createParams(context: Context): DialogParams

    abstract fun createContentView(context: Context): View

    fun show(context: Activity) {
        // Skips showing when the activity is finishing or the dialog is already up.
        if (!context.isFinishing&&!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss(){
        dialog.dismiss()
    }

}
