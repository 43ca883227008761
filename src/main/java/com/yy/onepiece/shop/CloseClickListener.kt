/*
 * Posts a new close event on the shared RxBus each time the view it is attached to is clicked.
 */
package com.yy.onepiece.shop

import android.view.View
import com.yy.common.rx.RxBus

internal object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        RxBus.getInstance().post(LivingFloatWindowFragment.CloseEvent())
    }
}
