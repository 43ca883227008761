/*
 * A ViewPager whose swiping can be switched off at run time by setting canScroll to false.
 */
package com.yy.onepiece.shelves.showcase

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可通过 canScroll 禁止滑动切换页面的 ViewPager
 */
class ShowcaseViewPager : ViewPager {
    var canScroll = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * With canScroll false, the pager neither intercepts nor consumes touches, so drags pass to
     * its children and the page stays put.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (canScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (canScroll) super.onTouchEvent(ev) else false
    }
}
