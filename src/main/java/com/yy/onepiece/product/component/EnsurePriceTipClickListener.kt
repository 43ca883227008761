/*
 * Shows a one-button notice about the bid deposit rule on click; the singleton holds no state, so
 * any view can share it.
 */
package com.yy.onepiece.product.component

import android.view.View
import com.yy.onepiece.ui.widget.dialog.DialogManager

internal object EnsurePriceTipClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.apply {
            DialogManager(this).showOkDialogColored(
                "买家出价前需缴纳保证金，若拍中者逾时未支付，保证金将赔偿给卖家",
                "我知道了",
                0,
                true,
                null
            )
        }
    }
}
