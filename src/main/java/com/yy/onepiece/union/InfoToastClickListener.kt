/*
 * Shows the message given at construction as a toast on every click.
 */
package com.yy.onepiece.union

import android.view.View
import com.yy.common.util.ToastUtil

internal class InfoToastClickListener(private val message: String) : View.OnClickListener {
    override fun onClick(view: View) {
        ToastUtil.showToast(message)
    }
}
