/*
 * Scales text like RelativeSizeSpan and, for Top or Center, shifts the baseline so the scaled text
 * lines up with the unscaled text's top or middle; the draw pass and the measure pass both go
 * through the same code.
 */
package com.yy.common.richtext

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.RelativeSizeSpan

/**
 * 支持字体大小与对齐设置
 */
class AlignedSizeSpan @JvmOverloads constructor(
    proportion: Float = 1.0f,
    private var align: Align = Align.Bottom
) : RelativeSizeSpan(proportion) {

    /**
     * Scratch rect reused for glyph bounds, so no new Rect is allocated on each pass.
     */
    private val bounds = Rect()

    override fun updateDrawState(ds: TextPaint) {
        updateState(ds)
    }

    override fun updateMeasureState(ds: TextPaint) {
        updateState(ds)
    }

    /**
     * Measures the sample text before and after scaling and shifts by the height difference; e.g.
     * height 20 at proportion 0.5 becomes 10, so Top shifts the baseline by -10 and Center by -5.
     */
    private fun updateState(ds: TextPaint) {
        when (align) {
            Align.Top -> {
                ds.getTextBounds("1A", 0, 2, bounds)
                val h1 = bounds.top - bounds.bottom
                super.updateDrawState(ds)
                ds.getTextBounds("1A", 0, 2, bounds)
                val h2 = h1 + (bounds.bottom - bounds.top)
                ds.baselineShift += h2
            }
            Align.Center -> {
                ds.getTextBounds("1A", 0, 2, bounds)
                val h1 = bounds.top - bounds.bottom // unscaled height, negated
                super.updateDrawState(ds) // apply the relative size
                ds.getTextBounds("1A", 0, 2, bounds)
                val h2 = h1 + (bounds.bottom - bounds.top) // scaled height minus unscaled height
                ds.baselineShift += h2 / 2
            }
            Align.Bottom -> {
                super.updateDrawState(ds)
            }
        }
    }
}
