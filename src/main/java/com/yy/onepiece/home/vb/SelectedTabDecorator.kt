/*
 * Decorates tabs of the sliding tab strip: a tab that is a TextView gets horizontal padding of
 * 10.toDp() and top and bottom margins of 6.toDp(), and any other view is left unchanged.
 */
package com.yy.onepiece.home.vb

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.util.toDp

internal object SelectedTabDecorator : PagerSlidingTabStrip.CustomTabDecorator {
    override fun onSelected(selected: Boolean, tabView: View) {
        val textView = tabView as? TextView ?: return
        textView.setPadding(10.toDp(), 0, 10.toDp(), 0)

        val layoutParams: ViewGroup.LayoutParams? = textView.layoutParams
        textView.layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 6.toDp()
            bottomMargin = 6.toDp()
        }
    }
}
