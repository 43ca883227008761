package com.yy.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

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
        return canScroll && !isLimitedDrag(ev) && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A drag toward a limited side is swallowed, so the pager stays on its page.
        if (isLimitedDrag(ev)) return true
        return canScroll && super.onTouchEvent(ev)
    }

    private var dragToUpLimit = false
    private var dragToDownLimit = false
    private var downY = 0f

    /** While set, a drag up (toward the next page) does not move the pager. */
    fun setDragToUpLimit(limit: Boolean) {
        dragToUpLimit = limit
    }

    /** While set, a drag down (toward the previous page) does not move the pager. */
    fun setDragToDownLimit(limit: Boolean) {
        dragToDownLimit = limit
    }

    private fun isLimitedDrag(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            return false
        }
        if (ev.actionMasked != MotionEvent.ACTION_MOVE) return false
        val dy = ev.y - downY
        return (dy < 0 && dragToUpLimit) || (dy > 0 && dragToDownLimit)
    }

    /**
     * Caps how long the pager takes to settle on a page after a fling or a page change. The
     * pager keeps its scroller private, so one that caps the duration is put in its place.
     */
    fun setMaxSettleDuration(maxMillis: Int) {
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        field.set(this, CappedScroller(context, maxMillis))
    }

    private class CappedScroller(context: Context?, private val maxMillis: Int) :
        Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, minOf(duration, maxMillis))
        }
    }


}
