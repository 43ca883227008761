/*
 * A RecyclerView that sits inside another scroll container together with a second scrollable view
 * reached through ScrollableHelper. dispatchTouchEvent classifies each gesture once. Vertical
 * drags are handled here and hidden from super. Horizontal drags are passed to super with Y pinned
 * to the down position. Vertical movement is split between scrolling this list and scrolling the
 * helper's view, based on stickedDiff, the gap to the sticked position, and isSticked, which is
 * true within one pixel of it. On release, a fast swipe flings the helper's view when sticked and
 * this list otherwise. Nested pre-scroll and pre-fling apply the same rule. Because drags are
 * handled manually, the class keeps its own listener list and scrollState to report dragging and
 * idle states.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.ScrollableHelper
import kotlin.math.absoluteValue

/**
 * 自定义可以嵌套在其它滚动容器里的RecyclerView
 */
class ScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    private val TAG = "ScrollRecyclerView"

    /**
     * null means undecided for the current gesture (reset on ACTION_DOWN), true means a vertical
     * drag handled here, and false means a horizontal drag forwarded to super.
     */
    private var intercepting: Boolean? = false
    private var velocityTracker: VelocityTracker? = null
    /**
     * The default instance can be replaced through mHelper.
     */
    private var helper: ScrollableHelper? = ScrollableHelper()
    private var scroller: Scroller? = Scroller(context)
    /**
     * These three values are filled from ViewConfiguration in init.
     */
    private var touchSlop: Int = 0
    private var maxFlingVelocity: Int = 0
    private var minFlingVelocity: Int = 0

    private var lastY = 0f
    private var lastX = 0f
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var rawDownX: Float = 0.toFloat()
    private var rawDownY: Float = 0.toFloat()
    private var rawX: Float = 0.toFloat()
    private var rawY: Float = 0.toFloat()
    private var deltaRawX: Float = 0.toFloat()
    private var deltaRawY: Float = 0.toFloat()
    private var direction: DIRECTION? = null
    private var startScrollY: Int = 0

    private var sdkVersion = 0

    /**
     * Created lazily. It mirrors the listeners registered through the overrides below, so
     * setScrollState can notify them directly.
     */
    private var scrollListeners: MutableList<OnScrollListener>? = null

    var mHelper: ScrollableHelper?
        get() = helper
        set(mHelper) {
            helper = mHelper
        }

    /**
     * The vertical content offset from computeVerticalScrollOffset, not View.scrollY.
     */
    val mScrollY: Int
        get() = computeVerticalScrollOffset()

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        sdkVersion = Build.VERSION.SDK_INT
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var dispatchEvent = event
        val currentX = event.x
        val currentY = event.y

        // Measured from the current gesture's down point. During ACTION_DOWN they still hold the
        // previous gesture's values, but they are only read on ACTION_MOVE.
        val diffX = (currentX - downX).absoluteValue.toInt()
        val diffY = Math.abs(currentY - downY).toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                rawDownX = event.rawX
                rawDownY = event.rawY
                downX = currentX
                downY = currentY

                lastX = currentX
                lastY = currentY

                // Cleared so that the first MOVE beyond the slop decides the gesture's direction
                // again.
                intercepting = null
                startScrollY = mScrollY
                resetVelocityTracker()
                velocityTracker?.addMovement(event)
                // Stops the helper's scroller, this list and the helper's scrollable, so a new
                // touch starts from rest.
                scroller?.forceFinished(true)
                this.stopScroll()
                helper?.stopScrollable()
            }
            MotionEvent.ACTION_MOVE -> {

                ensureVelocityTracker()
                velocityTracker?.addMovement(event)

                // Positive when the finger moves up. For example, lastY 300 and currentY 280 give
                // deltaY 20, which scrolls content toward its end.
                val deltaY = lastY - currentY

                lastY = currentY

                rawX = event.rawX
                rawY = event.rawY
                deltaRawX = (rawX - rawDownX).toInt().toFloat()
                deltaRawY = (rawY - rawDownY).toInt().toFloat()

                val deltaXRun = Math.abs(currentX - lastX)
                lastX = currentX

                // A gesture is vertical if diffY exceeds the slop and is at least diffX. It is
                // horizontal if diffX exceeds 1.1 times the slop and half of diffX exceeds diffY.
                // With slop 16, diffX 20 and diffY 8 give horizontal (20 > 17.6 and 10 > 8). Below
                // both thresholds the event returns false without reaching super.
                if (intercepting == null) {
                    if (diffY > touchSlop && diffY >= diffX) {
                        intercepting = true
                    } else if (diffX > touchSlop * 1.1f && diffX * 0.5f > diffY) {
                        intercepting = false
                    } else {
                        return false
                    }
                }

                if (intercepting!!) {
                    // Set manually because super never receives these moves.
                    setScrollState(RecyclerView.SCROLL_STATE_DRAGGING)
                    if (diffY > touchSlop && diffY > diffX) {
                        val stickedDiff = this.stickedDiff
                        // When sticked, upward drags scroll the helper's view. Downward drags
                        // scroll this list only once the helper's view is at its top; before that
                        // the helper's view scrolls back first.
                        if (stickedDiff in -1..1) {
                            if (deltaY > 0) {
                                flingHelper(deltaY.toInt())
                            } else if (helper != null && helper!!.isScrollableAtTop()) {
                                scrollByDelta(0, deltaY.toInt())
                            } else {
                                flingHelper(deltaY.toInt())
                            }
                        } else if (deltaY > 0) {
                            if (stickedDiff <= 0 || stickedDiff.absoluteValue > deltaY.absoluteValue) {
                                scrollByDelta(0, deltaY.toInt())
                            } else {
                                scrollByDelta(0, stickedDiff.absoluteValue)
                                flingHelper((deltaY.absoluteValue - stickedDiff.absoluteValue).toInt())
                            }
                        } else {
                            scrollByDelta(0, deltaY.toInt())
                        }
                    }
                    // The move was handled here, so super does not see it.
                    return false
                } else {
                    //纵坐标重置为按下时的位置，只把水平方向的移动交给父类
                    dispatchEvent = MotionEvent.obtain(event.downTime, event.eventTime, event.action,
                        event.x, downY, event.metaState)
                }
            }
            MotionEvent.ACTION_UP -> {

                setScrollState(RecyclerView.SCROLL_STATE_IDLE)

                if (intercepting == true) {
                    // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated
                    // so that an upward swipe is positive, like the scroll deltas.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityY = -velocityTracker!!.yVelocity

                    if (Math.abs(velocityY) > minFlingVelocity) {
                        direction = if (velocityY > 0) DIRECTION.UP else DIRECTION.DOWN
                        // When sticked, the fling goes to the helper's scrollable in either
                        // direction; otherwise this list flings itself.
                        if (direction == DIRECTION.UP && isSticked) {
                            helper?.flingScrollable(velocityY.toInt(), 0, 0)
                        } else if (direction == DIRECTION.DOWN && isSticked) {
                            helper?.flingScrollable(velocityY.toInt(), 0, 0)
                        } else {
                            fling(0, velocityY.toInt())
                        }
                        return true
                    }
                    if (intercepting == true) {
                        //滑动已自行处理，交给父类的事件改为取消
                        val action = event.action
                        event.action = MotionEvent.ACTION_CANCEL
                        val handled = super.dispatchTouchEvent(event)
                        // Restores the original action so the caller's event is left unchanged.
                        event.action = action
                        return handled
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                setScrollState(RecyclerView.SCROLL_STATE_IDLE)
                if (intercepting == true) {
                    return super.dispatchTouchEvent(event)
                }
            }
        }
        // Any exception from super is logged and the event is reported handled; every path that
        // reaches this point returns true.
        try {
            super.dispatchTouchEvent(dispatchEvent)
        } catch (ex: Throwable) {
            LogHelper.logError(this, "super.dispatchTouchEvent error!", ex)
            return true
        } finally {
            if (dispatchEvent !== event) {
                dispatchEvent.recycle()
            }
        }

        return true
    }

    fun scrollByDelta(dx: Int, dy: Int) {
        super.scrollBy(dx, dy)
    }


    /**
     * These three overrides keep scrollListeners in step with RecyclerView's own listener list.
     */
    override fun addOnScrollListener(listener: OnScrollListener) {
        if (scrollListeners == null) {
            scrollListeners = ArrayList()
        }
        scrollListeners!!.add(listener)
        super.addOnScrollListener(listener)
    }

    override fun clearOnScrollListeners() {
        if (scrollListeners != null) {
            scrollListeners!!.clear()
        }
        super.clearOnScrollListeners()
    }

    override fun removeOnScrollListener(listener: OnScrollListener) {
        if (scrollListeners != null) {
            scrollListeners!!.remove(listener)
        }
        super.removeOnScrollListener(listener)
    }

    /**
     * Called on ACTION_DOWN to start a fresh history. ensureVelocityTracker only creates a
     * tracker, so MOVE keeps the points of the current gesture.
     */
    private fun resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker!!.clear()
        }
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * True when stickedDiff is between -1 and 1, meaning this view is within one pixel of the
     * sticked position.
     */
    val isSticked: Boolean
        get() {
            var isSticked = false
            val stickedDiff = this.stickedDiff

            if (stickedDiff in -1..1) {
                isSticked = true
            }

            return isSticked
        }

    /**
     *
     * @return 距离吸顶位置的高度差值
     */
    val stickedDiff: Int
        get() {
            // Returns (scrollableView's top minus sub_tab_title_height) minus this view's top,
            // both in window coordinates. Example: 500 − 120 − 200 = 180. Without a helper or
            // scrollableView, rect2 stays zero.
            val rect1 = Rect()
            val rect2 = Rect()
            if (helper != null) {
                val view = helper!!.scrollableView
                view?.getGlobalVisibleRect(rect2)
            }

            getGlobalVisibleRect(rect1)
            val bottom1 = rect1.top
            val top1 = rect2.top - AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.sub_tab_title_height)

            return top1 - bottom1
        }

    enum class DIRECTION {
        UP,
        DOWN
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val originScrollY = mScrollY
        // Until sticked, this view scrolls first. The change in mScrollY is reported as consumed
        // vertical distance.
        if (!isSticked) {
            scrollByDelta(dx, dy)
            consumed[1] = mScrollY - originScrollY
        }
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * Before sticked, this list takes the whole fling and reports it consumed; otherwise the
     * default nested handling applies.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (!isSticked) {
            fling(velocityX.toInt(), velocityY.toInt())
            return true
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }


    /**
     * Despite the name, this passes a pixel distance, not a velocity, to the helper's
     * scrollScrollable.
     */
    fun flingHelper(velocity: Int) {
        helper?.scrollScrollable(velocity, 0, 0)
    }

    /**
     * Acts only on an actual change, and notifies listeners from the last registered to the first.
     */
    private fun setScrollState(state: Int) {
        if (scrollState != state) {
            scrollState = state
            if (scrollListeners != null) {
                var i = scrollListeners!!.size
                while (--i >= 0) {
                    scrollListeners!![i].onScrollStateChanged(this, state)
                }
            }
        }
    }

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Keeps the local scrollState in step with the states RecyclerView reports itself, so
     * setScrollState compares against the real state.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollState = state
    }
}
