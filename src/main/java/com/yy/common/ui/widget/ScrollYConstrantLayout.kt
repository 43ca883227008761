/*
 * A ConstraintLayout that can be dragged vertically. Every touch goes first to a
 * DispatchScrollProxy, and only events it does not consume reach normal dispatch to the children.
 */
package com.yy.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 通过touch 滚动Y轴 layout
 */

class ScrollYConstrantLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var scrollProxy: DispatchScrollProxy? = DispatchScrollProxy(this, "")

    fun setSharePreferenceTag(sharePreferenceTag: String) {
        scrollProxy?.sharePreferenceTag = sharePreferenceTag
        // Before the first restore has run, the tag is only stored; the restore started from
        // onAttachedToWindow then uses the new tag.
        if (scrollProxy?.ready == true) {
            scrollProxy?.restoreMargin()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollProxy?.handleTouch(ev) == true) true else super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollProxy?.restoreMargin()

    }
}
