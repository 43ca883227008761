package com.yy.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that swallows IllegalArgumentException thrown while handling touch events.
 */

class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ViewPager(context, attrs){
    /**
     * A touch that makes ViewPager throw IllegalArgumentException is dropped and reported as not
     * handled, so the exception never reaches the caller.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var toggle = false

        try {
            toggle = super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // ignored, the event is treated as not handled
        }

        return toggle
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Stays false if the call below throws, so the event is not intercepted.
        var toggle = false

        try {
            toggle = super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // ignored, the event is treated as not intercepted
        }

        return toggle
    }

}
