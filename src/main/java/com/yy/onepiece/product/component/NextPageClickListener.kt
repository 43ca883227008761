/*
 * Turns an optional callback into a click listener; a null callback makes clicks do nothing.
 */
package com.yy.onepiece.product.component

import android.view.View

internal class NextPageClickListener(private val callback: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.invoke()
    }
}
