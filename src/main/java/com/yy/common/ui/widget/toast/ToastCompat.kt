package com.yy.common.ui.widget.toast

import android.content.Context
import android.widget.Toast

/**
 * Makes the app's android Toasts on the application context, so a toast holds no Activity.
 */
object ToastCompat {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context.applicationContext ?: context, text, duration)
}
