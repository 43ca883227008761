/*
 * Wraps a LinearLayout that applies ShapeDrawableHelper shape attributes when inflated from XML,
 * and keeps the raw screen position of the latest ACTION_DOWN in mPoint.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.yy.common.ui.widget.shapeview.ShapeDrawableHelper

/**
 * 记录最近一次按下时屏幕坐标的容器
 */
class ActDownPosLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var mPoint = Point()

    init {
        attrs?.also {
            ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
        }
    }

    /**
     * This runs before children see the event, so the press position is stored even when a child
     * consumes the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.also {
            if (it.action == MotionEvent.ACTION_DOWN) {
                mPoint.x = it.rawX.toInt()
                mPoint.y = it.rawY.toInt()
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
