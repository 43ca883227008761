/*
 * FrameLayout that paints one filled, rounded rectangle with a drop shadow beneath its children.
 * The corner radius, shadow color, blur radius and offsets are read from XML once, in the
 * constructor, and stored in one Paint. dispatchDraw then reuses that paint on every frame, before
 * the children are drawn.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yy.onepiece.R

class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var shadowColor = 0

    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        readAttributes(context, attrs, defStyleAttr)
    }

    /**
     * With no attrs every value stays zero, and dispatchDraw then draws nothing; each value is
     * read by a fixed index in the ShadowLayout styleable array.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyle, 0)
            if (array != null) {
                cornerRadius = array.getDimension(0, 0F)
                shadowColor = array.getColor(1, 0)
                shadowRadius = array.getDimension(4, 0F)
                shadowDx = array.getDimension(2, 0F)
                shadowDy = array.getDimension(3, 0F)

                array.recycle()

                // The fill color equals the shadow color, so the rectangle and its blur share one
                // color.
                paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
                paint.color = shadowColor

            }
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The shadow is skipped unless a color and a positive radius are both set.
        if (shadowColor != 0 && shadowRadius > 0) {
            // The rectangle is inset by the blur radius, capped at the view size, which leaves
            // room for the blur; a 200x100 view with radius 8 gets (8, 8, 192, 92).
            val offsetX = shadowRadius.coerceAtMost(width.toFloat())
            val offsetY = shadowRadius.coerceAtMost(height.toFloat())
            canvas?.drawRoundRect(offsetX, offsetY, width - offsetX, height - offsetY, cornerRadius, cornerRadius, paint)
        }
        // The children draw last, so they cover the rectangle.
        super.dispatchDraw(canvas)
    }
}
