/*
 * Draws a rounded rectangle with a gradient stroke around a gradient fill. The gradients depend on
 * the size, so onBoundsChange rebuilds them and draw only reuses the two paints. Both shapes are
 * laid out from the origin using the stored width and height.
 */
package com.cynelix.core.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class BorderDrawable(
    private val borderColor: IntArray,
    private val bgColor: IntArray,
    private val borderWidth: Int,
    private val corner: Int,
    private val bgRotate: Int = 1,
    private val borderRotate: Int = 1
) : Drawable() {

    companion object

    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val drawRect = RectF()

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth.toFloat()
        bgPaint.style = Paint.Style.FILL
    }

    /**
     * rotate 1 runs the colors top to bottom, 2 left to right and 3 right to left; any other value
     * falls back to top to bottom. Android's LinearGradient needs at least two colors.
     */
    private fun createGradient(borderColors: IntArray, rotate: Int): LinearGradient {
        return when(rotate) {
            1 -> LinearGradient(0f, 0f, 0f, bounds.height(), borderColors, null, Shader.TileMode.CLAMP)
            2 -> LinearGradient(0f, 0f, bounds.width(), 0f, borderColors, null, Shader.TileMode.CLAMP)
            3 -> LinearGradient(bounds.width(), 0f, 0f, 0f, borderColors, null, Shader.TileMode.CLAMP)
            else -> LinearGradient(0f, 0f, 0f, bounds.height(), borderColors, null, Shader.TileMode.CLAMP)
        }
    }

    override fun draw(canvas: Canvas) {

        // A stroke is centered on its path, so the rect is inset by half the width to keep the
        // stroke inside the bounds. With borderWidth 4 on 100x40 bounds, the stroke rect is
        // 2,2,98,38.
        val borderOffset = borderWidth / 2f
        drawRect.set(borderOffset, borderOffset, bounds.width() - borderOffset, bounds.height() - borderOffset)
        canvas.drawRoundRect(drawRect, corner.toFloat(), corner.toFloat(), borderPaint)

        // The fill lies inside the whole stroke, at 4,4,96,36 in that example. Its radius is
        // reduced by half the border width to match the stroke's inner edge.
        drawRect.set(borderWidth.toFloat(), borderWidth.toFloat(), bounds.width() - borderWidth, bounds.height() - borderWidth)
        canvas.drawRoundRect(drawRect, corner.toFloat() - borderOffset, corner.toFloat() - borderOffset, bgPaint)
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
        // At zero height no gradient is built, so the paints keep their previous shader, or none.
        if (this.bounds.height() > 0 ) {
            borderPaint.shader = createGradient(borderColor, borderRotate)
            bgPaint.shader = createGradient(bgColor, bgRotate)
            invalidateSelf()
        }
    }

    /**
     * The intrinsic size mirrors the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicWidth() = bounds.width().toInt()

    override fun getIntrinsicHeight() = bounds.height().toInt()

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
