/*
 * Draws a 3×3 grid of thin lines across whatever area the view occupies. The paint is built once
 * during construction. Each draw then reads the current width and height and strokes two
 * horizontal and two vertical lines at the one-third and two-thirds marks, so the grid follows any
 * resize.
 */
package com.yy.onepiece.cameraview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.yy.common.util.toDp

/**
 * 分九宫格
 */
class NineBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private var paint: Paint? = null

    private var viewWidth: Int = 0

    private var viewHeight: Int = 0

    /**
     * Stroke thickness in pixels, derived from 0.5 through toDp and copied into the paint once, so
     * changing it later does not affect drawing.
     */
    private var strokeWidth = 0.5.toDp()

    private var lineColor: Int = Color.WHITE

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        initPaint()
    }

    private fun initPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = lineColor
        // Inside apply, a bare strokeWidth would name the Paint's own property, so the view's
        // field must be qualified.
        strokeWidth = this@NineBoxView.strokeWidth.toFloat()
        style = Paint.Style.STROKE
    }.also { paint = it }

    /**
     * Lines sit at thirds of the current size: a 300×600 view gets horizontal lines at y=200 and
     * y=400 and vertical lines at x=100 and x=200.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height
        // A zero width or height skips drawing entirely.
        if (viewWidth > 0 && viewHeight > 0) {
            canvas.drawLine(0f, viewHeight / 3f, viewWidth.toFloat(), viewHeight / 3f, paint!!)
            canvas.drawLine(0f, viewHeight * 2 / 3f, viewWidth.toFloat(), viewHeight * 2 / 3f, paint!!)
            canvas.drawLine(viewWidth / 3f, 0f, viewWidth / 3f, viewHeight.toFloat(), paint!!)
            canvas.drawLine(viewWidth * 2 / 3f, 0f, viewWidth * 2 / 3f, viewHeight.toFloat(), paint!!)
        }
    }
}
