/*
 * Adapts a plain string-taking lambda to the dialog's multi-picker callback, forwarding each
 * selection unchanged.
 */
package com.yy.onepiece.buyerData.liveanalysis

import com.yy.onepiece.ui.widget.dialog.DialogManager

class DateSelectCallback(private val callback: (String) -> Unit) : DialogManager.OnMultiPickerCallback {

    override fun onSelected(s: String) {
        callback?.invoke(s)
    }

}
