package com.yy.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ScrollableVerticalViewPager : VerticalViewPager {
    constructor(context: Context?): super(context)
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    private var canScroll: Boolean = true

    fun setCanScroll(isCanScroll: Boolean) {
        canScroll = isCanScroll
    }

    /**
     * Short-circuits, so ViewPager sees no events while scrolling is off, and touches stay with
     * children or the parent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }


}
