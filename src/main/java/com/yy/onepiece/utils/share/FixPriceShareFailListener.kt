/*
 * Discards the error text, then dismisses the given dialog and shows a toast asking to retry
 * later.
 */
package com.yy.onepiece.utils.share

import com.yy.common.ui.widget.toast.showToast
import com.yy.onepiece.ui.widget.dialog.DialogManager

class FixPriceShareFailListener(val dialogManager: DialogManager) : (String) -> Unit{
    override fun invoke(it: String) {
        dialogManager.dismissDialog()
        showToast("分享失败,请稍后再试")
    }
}
