/*
 * Draws a dark overlay over the whole view. When a rectangle is set, it cuts a transparent rounded
 * hole through the overlay so the area beneath shows, as a crop frame.
 */
package com.yy.onepiece.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp

class CoverCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {
    val bgPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL; isDither = true; isFilterBitmap = true }
    val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    /**
     * Starts at all zeros, which counts as empty, so only the plain overlay is drawn until
     * setRectF is called.
     */
    var rect = RectF().apply { left = 0f; top = 0f; right = 0f; bottom = 0f }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setRectF(r: RectF) {
        this.rect.set(r)
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.TRANSPARENT)
        // Overlay and hole go into an offscreen layer, so SRC_OUT clears only that layer, not what
        // lies behind the view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        bgPaint.color = "#cc000000".parseColorOrDefault()
        canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), bgPaint)

        if (!rect.isEmpty) {
            // With SRC_OUT and a transparent source, pixels inside the rounded rectangle become
            // fully transparent; the xfermode is cleared afterwards so the next overlay draws
            // normally.
            bgPaint.xfermode = mode
            bgPaint.color = Color.TRANSPARENT
            canvas.drawRoundRect(RectF(rect.left, rect.top, rect.right, rect.bottom),
                    20.toDp().toFloat(), 20.toDp().toFloat(), bgPaint)
            bgPaint.xfermode = null
        }
        canvas.restoreToCount(saveCount)
    }
}
