/*
 * A ViewPager that skips touch handling and interception, returning false, while it holds no child
 * views, so an empty pager neither consumes nor intercepts touches.
 */
package com.yy.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores touch events while it has no child pages.
 */

class SafeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ViewPager(context, attrs) {
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (childCount <= 0) return false
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (childCount <= 0) return false
        return super.onInterceptTouchEvent(ev)
    }
}
