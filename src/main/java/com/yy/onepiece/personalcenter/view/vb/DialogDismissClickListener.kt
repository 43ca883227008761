/*
 * Click listener that dismisses its dialog whichever view was clicked.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
