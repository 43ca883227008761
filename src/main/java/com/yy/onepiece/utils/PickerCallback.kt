/*
 * Adapts a Kotlin lambda to DialogManager.OnMultiPickerCallback, passing the selection string,
 * possibly null, straight through.
 */
package com.yy.onepiece.utils

import com.yy.onepiece.ui.widget.dialog.DialogManager

internal class PickerCallback(private val listener: (time: String?) -> Unit): DialogManager.OnMultiPickerCallback {
    override fun onSelected(times: String?) {
        listener(times)
    }
}
