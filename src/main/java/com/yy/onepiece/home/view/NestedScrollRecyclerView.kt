/*
 * A vertical outer RecyclerView that acts as nested-scroll parent for an inner
 * FixScrollStateRecyclerView. It measures how far the child's visible top sits below its own
 * visible top plus the sub-tab title height. When that gap is under 2 px, the child counts as
 * stuck under the title. Pre-scrolls from the child move the outer list until it is stuck, then
 * leave the scrolling to the child. While stuck, touches skip outer interception and are forwarded
 * to the child. The child is set by setChildList or captured from the first accepted nested
 * scroll.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.mLog.LogHelper
import com.yy.common.util.Utils
import com.yy.onepiece.R

class NestedScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), NestedScrollingParent2 {

    var mChildRV: FixScrollStateRecyclerView? = null
    private var scrollAxes = 0
    val TAG = "NestedScrollRecyclerView"

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        scrollAxes = axes
        // Only captured when none is set yet, so a list given to setChildList is never replaced
        // here.
        if (mChildRV == null && target is FixScrollStateRecyclerView) {
            mChildRV = target
        }
        LogHelper.logVerbose(TAG, "onNestedScrollAccepted")
    }


    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val stickedDiff = getStickedDiff()
        // Pre-scrolls from any other nested child are ignored and left unconsumed.
        if (target == mChildRV) {
            dispatchPreScroll(stickedDiff, dy, consumed)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        scrollAxes = 0;
    }

    override fun getNestedScrollAxes(): Int {
        return scrollAxes
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        LogHelper.checkNonNullQuiet(TAG, "onInterceptTouchEvent ${e?.action}")
        // Not intercepting while stuck lets the child receive the whole gesture.
        if (isStuck()) {
            return false;
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (mChildRV != null && isStuck()) {
            // The event goes to the child; a MOVE is then claimed so the outer list does not also
            // scroll, while other actions still reach super.
            mChildRV!!.dispatchTouchEvent(e)
            if (e != null) {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    return true
                }
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Splits the child's dy between the two lists; consumed[1] tells the child how much of dy the
     * outer list has taken.
     */
    private fun dispatchPreScroll(stickedDiff: Int, dy: Int, consumed: IntArray) {
        if (Math.abs(stickedDiff) < 2) {
            // While stuck, the outer list moves only on a downward drag (dy < 0) after the child
            // has reached its top, so it pulls back from the title.
            if (dy < 0 && !mChildRV!!.canScrollVertically(dy)) {
                consumed[1] = dy
                scrollBy(0, dy)
            }
        } else {
            // Not yet stuck: the outer list takes the whole dy when moving down or when the gap
            // exceeds dy, e.g. gap 80, dy 50 scrolls by 50.
            if (dy < 0 || stickedDiff > dy) {
                consumed[1] = dy
                scrollBy(0, dy)
            } else {
                consumed[1] = dy
                scrollBy(0, stickedDiff)
            }
        }
    }

    /** 是否已经粘连 */
    fun isStuck(): Boolean {
        if (mChildRV == null) {
            return false;
        }
        // A tolerance of 2 px absorbs rounding in the measured rects.
        return Math.abs(getStickedDiff()) < 2
    }

    /** 查看差距  */
    fun getStickedDiff(): Int {
        val myRect = Rect()
        val childRect = Rect()
        if (mChildRV != null) {
            mChildRV!!.getGlobalVisibleRect(childRect)
        }
        getGlobalVisibleRect(myRect)
        // Example: child top 500, title height 120 and own top 200 give 180. Without a child,
        // childRect stays empty with top 0, so the result is negative.
        return childRect.top - Utils.getContext().resources.getDimensionPixelSize(R.dimen.sub_tab_title_height) - myRect.top
    }

    fun setChildList(recyclerView: FixScrollStateRecyclerView?) {
        mChildRV = recyclerView
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Below Lollipop, flings are never taken by this parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedPreFling(target, velocityX, velocityY)
        }
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedFling(target, velocityX, velocityY, consumed)
        }
        return false
    }

    /**
     * Left empty, so scroll distance the child did not use is dropped rather than applied to the
     * outer list.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts only axes exactly equal to vertical, so combined or horizontal axes are refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
