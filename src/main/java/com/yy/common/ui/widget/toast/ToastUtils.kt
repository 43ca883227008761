/*
 * Shows short messages and substitutes default when msg is null or empty; showToast uses
 * ToastCompat with the app context, and showMessage hands off to ToastUtil.
 */
package com.yy.common.ui.widget.toast

import android.widget.Toast
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil

fun showToast(msg: CharSequence?, default: CharSequence = "") {
    ToastCompat.makeText(AppUtils.getContext(), if (msg.isNullOrEmpty()) default else msg, Toast.LENGTH_SHORT).show()
}

fun showMessage(msg: CharSequence?, default: CharSequence = "") {
    ToastUtil.show(if (msg.isNullOrEmpty()) default else msg)
}
