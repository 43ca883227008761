package com.yy.common.ui.widget

import android.content.Context
import android.widget.Toast
import com.yy.common.ui.widget.toast.ToastCompat
import com.yy.common.util.AppUtils

/**
 * The app's toasts: [makeText] makes one to show, [showToast] shows a message, or [default] when the
 * message is null or empty.
 */
object ToastHelperHolder {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence?, duration: Int): Toast =
        ToastCompat.makeText(context, text ?: "", duration)

    @JvmStatic
    fun makeText(text: CharSequence?): Toast = makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT)

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: CharSequence?, default: CharSequence? = "") {
        com.yy.common.ui.widget.toast.showToast(msg, default ?: "")
    }

    object ToastUtils {

        @JvmStatic
        @JvmOverloads
        fun showToast(msg: CharSequence?, default: CharSequence? = "") {
            ToastHelperHolder.showToast(msg, default)
        }
    }
}
