/*
 * Shows one fixed toast whenever the clicked view is tapped.
 */
package com.yy.onepiece.union

import android.view.View
import com.yy.common.util.ToastUtil

internal object AppliedToastClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ToastUtil.showToast("已申请")
    }
}
