/*
 * A frame layout that reports finger drags to an optional GestureListener. Both
 * onInterceptTouchEvent and onTouchEvent go through dispatchGestureEvent, with a flag saying which
 * one called. A down records the start point. Each move reports the step since the previous event
 * and the total since the down, and the listener's answer becomes the result. Other events, and
 * every event while no listener is set, fall back to the FrameLayout default.
 */
package com.yy.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class GestureFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private var listener: GestureListener? = null
    private var lastPoint = PointF()
    private var downPoint = PointF()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dispatchGestureEvent(ev, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return dispatchGestureEvent(ev, false)
    }

    private fun dispatchGestureEvent(event: MotionEvent?, shouldIntercept: Boolean): Boolean {
        if(listener != null){
            // The action is compared unmasked, so pointer-down and pointer-up events carrying an
            // index match neither branch.
            when(event?.action){
                MotionEvent.ACTION_DOWN -> {
                    // Both points start at the down, so the first move's step equals its total.
                    downPoint.set(event.rawX, event.rawY)
                    lastPoint.set(event.rawX, event.rawY)
                }
                MotionEvent.ACTION_MOVE -> {
                    val offsetX = event.rawX - lastPoint.x
                    val offsetY = event.rawY - lastPoint.y
                    val totalOffsetX = event.rawX - downPoint.x
                    val totalOffsetY = event.rawY - downPoint.y
                    lastPoint.set(event.rawX, event.rawY)
                    return listener?.onSwipe(offsetX, offsetY, totalOffsetX, totalOffsetY, shouldIntercept) ?: false
                }
            }
        }

        return if (shouldIntercept) super.onInterceptTouchEvent(event) else super.onTouchEvent(event)
    }

    fun setGestureListener(listener: GestureListener?) {
        this.listener = listener
    }

    interface GestureListener {
        /**
         * 手势滑动事件回调
         * @param dx               相对上一次事件的X偏移量
         * @param dy               相对上一次事件的Y偏移量
         * @param totalX           相对按下位置的X偏移量
         * @param totalY           相对按下位置的Y偏移量
         * @param fromIntercept    是否来自 onInterceptTouchEvent
         */
        fun onSwipe(dx: Float, dy: Float, totalX: Float, totalY: Float, fromIntercept: Boolean): Boolean
    }
}
