/*
 * Lets layouts bind "isVisiable": true shows the view, and false sets GONE so it takes no space.
 */
package com.yy.onepiece.utils.binding

import android.view.View
import androidx.databinding.BindingAdapter

object VisibilityAdapters {
    @BindingAdapter("isVisiable")
    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
